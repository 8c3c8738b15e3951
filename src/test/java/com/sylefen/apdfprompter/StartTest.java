/*
 * Starts the app through App and checks its first screen. The PDF view must match a drawing of the
 * English start PDF and must not match the French one, and the bar title must be the app name. The
 * keep-screen-on window flag must be set while resumed, cleared on pause and set again on resume.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app from its launcher intent and writes a picture of its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstScreenShowsTheStartPdfAndKeepsTheScreenOnWhileResumed() throws Exception {
        App app = new App();
        View root = app.activity.getWindow().getDecorView();
        // The path is relative to the working folder; FileOutputStream throws if the target folder
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            App.draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View pdf = app.activity.findViewById(R.id.pdfPrompterView);
        assertTrue(App.draw(pdf).sameAs(App.drawRaw(pdf, R.raw.start_pdf_en)));
        // Shows that the two start PDFs draw differently, so the match above singles out the
        // English one.
        assertFalse(App.draw(pdf).sameAs(App.drawRaw(pdf, R.raw.start_pdf_fr)));
        assertEquals(app.activity.getString(R.string.app_name), app.activity.getSupportActionBar().getTitle());

        assertTrue(keepsScreenOn(app));
        app.controller.pause();
        assertFalse(keepsScreenOn(app));
        app.controller.resume();
        assertTrue(keepsScreenOn(app));
    }

    private static boolean keepsScreenOn(App app) {
        // Tests the FLAG_KEEP_SCREEN_ON bit in the window's layout flags.
        return (app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
