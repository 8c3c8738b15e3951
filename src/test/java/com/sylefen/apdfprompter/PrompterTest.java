/*
 * Robolectric tests of the prompter screen, each building a fresh App and opening the prompter
 * through it. They cover mirroring the drawn PDF, the Back key ending the scroll thread, the
 * camera menu item with and without a camera, recording a video, and the empty video list. The
 * tests share the "ApdfPrompter" preferences and the Movies folder under the app's external files
 * folder. Where a test sets the camera feature, it does so before the App is built.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics mode draws real pixels, so Bitmap.sameAs compares actual drawings rather than
 * blank bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrompterTest {

    /**
     * Sets the camera feature on the shadow package manager. Callers run it before new App(), so
     * the activity sees the chosen value from its start.
     */
    private static void hasCamera(boolean camera) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
    }

    @Test
    public void mirrorModeDrawsTheDocumentFlippedLeftToRight() {
        App app = new App();
        app.openPrompter();
        View pdf = app.activity.findViewById(R.id.pdfPrompterView);
        Bitmap plain = App.draw(pdf);
        // commit writes the preference at once, so the pause and resume that follow find the
        // mirror switch already on.
        app.activity.getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE).edit().putBoolean("switch_mirror", true).commit();
        app.controller.pause().resume();
        Bitmap mirrored = App.draw(pdf);
        Matrix flip = new Matrix();
        flip.setScale(-1f, 1f);
        // This proves the page is not left-right symmetric, so the exact match with the flipped
        // copy below means something.
        assertFalse(mirrored.sameAs(plain));
        // createBitmap with a scale of -1 on x gives a horizontally flipped copy of the same size,
        // so the two bitmaps can be compared pixel by pixel.
        assertTrue(mirrored.sameAs(Bitmap.createBitmap(plain, 0, 0, plain.getWidth(), plain.getHeight(), flip, false)));
    }

    @Test
    public void leavingThePrompterWithBackStopsItsScrollLoop() throws InterruptedException {
        App app = new App();
        // The thread is taken while the prompter is open, so it can still be joined after the
        // screen has changed.
        Thread loop = app.openPrompter().avanceScroll;
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        App.idle();
        assertTrue(app.screen() instanceof FirstFragment);
        // Waits at most 2 s, so that isAlive being false shows the loop ended rather than merely
        // running slowly.
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void cameraItemAsksForTheProVersionInThisLiteBuild() {
        hasCamera(true);
        App app = new App();
        app.openPrompter();
        app.menu(R.id.action_camera);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.activity.getString(R.string.camera_only_pro), shadowOf(alert).getMessage().toString());
        assertEquals(app.activity.getString(R.string.clic_buy_pro), alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The pro dialog is all that happens: the camera preview stays hidden.
        assertEquals(View.GONE, app.activity.findViewById(R.id.previewLayout).getVisibility());
    }

    @Test
    public void cameraItemSaysSoWhereTheDeviceHasNoCamera() {
        hasCamera(false);
        App app = new App();
        app.openPrompter();
        app.menu(R.id.action_camera);
        assertEquals(app.activity.getString(R.string.no_camera_device),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recordButtonRecordsAVideoOnceTheCameraIsStarted() {
        hasCamera(true);
        App app = new App();
        SecondFragment prompter = app.openPrompter();
        ImageButton record = app.activity.findViewById(R.id.buttonCamRecord);
        File movies = new File(app.activity.getExternalFilesDir(null), "Movies");
        record.performClick();
        // With the camera not started, the press creates nothing, so the Movies folder does not
        // exist and list() returns null.
        assertNull(movies.list());

        // What the pro check guards: the camera switched on.
        prompter.startCamera();
        App.idle();
        record.performClick();
        String[] videos = movies.list();
        assertEquals(1, videos.length);
        // The file is named with exactly 14 digits and ".mp4", the same form the VideoBrowser
        // tests use, such as 20250102030405.mp4.
        assertTrue(videos[0].matches("\\d{14}\\.mp4"));
        // getCreatedFromResId tells which drawable the button shows: the stop icon while
        // recording.
        assertEquals(R.drawable.record_stop, shadowOf(record.getDrawable()).getCreatedFromResId());

        record.performClick();
        // Idling lets the work posted when recording stops run before the icon and the toast are
        // checked.
        App.idle();
        assertEquals(R.drawable.record_start, shadowOf(record.getDrawable()).getCreatedFromResId());
        assertEquals("Vidéo " + videos[0] + " enregistrée", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videosButtonListsNothingBeforeTheFirstRecording() {
        App app = new App();
        app.openPrompter();
        app.activity.findViewById(R.id.buttonCamPlay).performClick();
        // Robolectric records the started intent but does not launch it, so the browser is built
        // from that intent by hand.
        VideoBrowser browser = Robolectric.buildActivity(VideoBrowser.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        assertTrue(App.rows(browser.findViewById(R.id.maListe)).isEmpty());
    }
}
