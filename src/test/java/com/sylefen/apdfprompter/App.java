package com.sylefen.apdfprompter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.github.barteksc.pdfviewer.PDFView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as a phone does and reaches its screens the way a user does. */
final class App {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    App() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends MainActivity> launched = Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
            controller = (ActivityController<MainActivity>) Robolectric.buildActivity(launched, launch).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads hand to it. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            pause(10);
        }
    }

    /** Real time, for the app's own threads to go on. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment on screen in the navigation host. */
    Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    SecondFragment openPrompter() {
        // A phone has been up for a while: the Start button ignores taps in its first 1200 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.button_first).performClick();
        idle();
        return (SecondFragment) screen();
    }

    void menu(int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add((String) list.getAdapter().getItem(i));
        return rows;
    }

    /** Taps a button of a row, as the list shows it. */
    static void clickRow(ListView list, int row, int button) {
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        idle();
    }

    /** Types a name in the file name dialog on screen and saves it. */
    static void enterName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.nom_fic_short)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Bitmap draw(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** How a PDF view of the same size draws the given raw PDF. */
    static Bitmap drawRaw(View like, int raw) {
        PDFView view = new PDFView(like.getContext(), null);
        view.layout(0, 0, like.getWidth(), like.getHeight());
        view.fromStream(like.getResources().openRawResource(raw)).load();
        return draw(view);
    }
}
