/*
 * Exercises playlists and scrolling from the prompter: creating, filling and deleting playlists in
 * PlaylistBrowser, playing a playlist's documents one after another, the up and home steps, and
 * the start countdown. Each test begins with PdfProvider registered under "pdfs", the app started
 * and the prompter opened, and it keeps the prompter's PDF view. Playlists are checked on disk as
 * files under playListDir in the app's files folder, one URI per line. The prompter's current
 * document is checked through the "currentUri" preference. PlaylistBrowser is built from the
 * intent the prompter starts for a result, and results are handed back with receiveResult.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private App app;
    private PDFView pdf;

    @Before
    public void openThePrompter() {
        Robolectric.setupContentProvider(PdfProvider.class, "pdfs");
        app = new App();
        app.openPrompter();
        pdf = app.activity.findViewById(R.id.pdfPrompterView);
    }

    private File playlist(String name) {
        return new File(new File(app.activity.getFilesDir(), "playListDir"), name);
    }

    private String currentUri() {
        return app.activity.getSharedPreferences(MainActivity.getPrefsName(), Context.MODE_PRIVATE).getString("currentUri", null);
    }

    /**
     * The menu item starts PlaylistBrowser for a result. The request is returned so a test can
     * build that activity from its intent and answer it.
     */
    private ShadowActivity.IntentForResult openPlaylists() {
        app.menu(R.id.action_playlists);
        return shadowOf(app.activity).getNextStartedActivityForResult();
    }

    private void openThroughThePicker(String raw) {
        app.menu(R.id.action_open_file);
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The result is delivered between pause and resume, the order in which the platform hands
        // results back to a paused activity.
        app.controller.pause();
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PdfProvider.uri(raw)));
        app.controller.resume();
        App.idle();
    }

    private void play(String name) {
        ShadowActivity.IntentForResult request = openPlaylists();
        PlaylistBrowser browser = Robolectric.buildActivity(PlaylistBrowser.class, request.intent).setup().get();
        ListView list = browser.findViewById(R.id.maListe);
        App.clickRow(list, App.rows(list).indexOf(name), R.id.btnPlay);
        assertTrue(browser.isFinishing());
        // The answer carries no data, yet the caller then expects the playlist's first document to
        // be current, so the choice reaches the prompter by a route other than this result.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        App.idle();
    }

    /** Scrolls from near the end of the document on screen until the condition holds. */
    private void scrollNearTheEndUntil(java.util.function.BooleanSupplier condition) {
        // An offset of 0.99 is close enough to the end that the scroll reaches it soon after
        // starting, and the looper then runs until the condition holds.
        pdf.setPositionOffset(0.99f);
        app.menu(R.id.action_start_stop);
        App.idleUntil(condition);
    }

    @Test
    public void playlistsAreCreatedFilledAndDeletedFromThePrompter() throws Exception {
        ShadowActivity.IntentForResult request = openPlaylists();
        assertEquals(PlaylistBrowser.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<PlaylistBrowser> first = Robolectric.buildActivity(PlaylistBrowser.class, request.intent).setup();
        PlaylistBrowser browser = first.get();
        ListView list = browser.findViewById(R.id.maListe);

        browser.findViewById(R.id.button_add_playlist).performClick();
        // enterName types into the latest dialog and presses save.
        App.enterName("show");
        assertEquals(Arrays.asList("show"), App.rows(list));
        browser.findViewById(R.id.button_add_playlist).performClick();
        // An empty name creates nothing.
        App.enterName("");
        assertEquals(Arrays.asList("show"), App.rows(list));
        browser.findViewById(R.id.button_add_playlist).performClick();
        // A second playlist with the same name is refused with the file_exists alert.
        App.enterName("show");
        assertEquals(browser.getString(R.string.file_exists), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Arrays.asList("show"), App.rows(list));
        // The first browser is ended before the next one opens, so only one browser screen is
        // alive when the toasts are counted.
        first.pause().stop().destroy();

        openThroughThePicker("start_pdf_fr");
        browser = Robolectric.buildActivity(PlaylistBrowser.class, openPlaylists().intent).setup().get();
        list = browser.findViewById(R.id.maListe);
        // btnAdd appends the prompter's current document, the PDF just picked, to the playlist in
        // row 0.
        App.clickRow(list, 0, R.id.btnAdd);
        assertEquals(Arrays.asList("content://pdfs/start_pdf_fr"), Files.readAllLines(playlist("show").toPath()));

        App.clickRow(list, 0, R.id.btnDelete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(playlist("show").exists());
        int toasts = ShadowToast.shownToastCount();
        // Here the neutral button is the one that confirms the deletion.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        App.idle();
        assertFalse(playlist("show").exists());
        assertEquals(new ArrayList<String>(), App.rows(list));
        // "deleted", then the emptied list of the screen on show, and none from the screen left before.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void aPlaylistPlaysItsDocumentsInOrderAndAChosenFileStaysAfterIt() throws Exception {
        playlist("two").getParentFile().mkdirs();
        // Two documents, one URI per line, to be played in this order.
        Files.write(playlist("two").toPath(), "content://pdfs/start_pdf_en\ncontent://pdfs/explain_pdf_fr\n".getBytes(StandardCharsets.UTF_8));
        play("two");
        assertEquals("content://pdfs/start_pdf_en", currentUri());
        assertTrue(App.draw(pdf).sameAs(App.drawRaw(pdf, R.raw.start_pdf_en)));

        int toasts = ShadowToast.shownToastCount();
        // Reaching the end of the first document moves on to the second.
        scrollNearTheEndUntil(() -> "content://pdfs/explain_pdf_fr".equals(currentUri()));
        // Waits in real time and then runs the looper, to check that the move to the next document
        // showed no toast.
        App.pause(100);
        App.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The end of the last document shows the end_reached toast instead.
        scrollNearTheEndUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.activity.getString(R.string.end_reached), ShadowToast.getTextOfLatestToast());

        // A file picked after the playlist becomes the current document.
        openThroughThePicker("start_pdf_fr");
        assertEquals("content://pdfs/start_pdf_fr", currentUri());
    }

    @Test
    public void upStepsBack500TicksAndHomeGoesToTheTop() {
        pdf.setPositionOffset(0.5f);
        app.menu(R.id.action_start_stop);
        // Gives the scroll real time to move past its start point before it is stopped.
        App.pause(1300);
        app.menu(R.id.action_start_stop);
        float stopped = pdf.getPositionOffset();
        assertTrue(stopped > 0.5f);
        // One press of up steps back 500 ticks. With 3600 ticks in the document that is an offset
        // of about 0.139, so a stop at 0.60 lands near 0.461.
        app.menu(R.id.action_up);
        // The help PDF has 3 pages of 1200 ticks.
        assertEquals(stopped - 500f / 3600f, pdf.getPositionOffset(), 0.001f);
        app.menu(R.id.action_home);
        assertEquals(0f, pdf.getPositionOffset(), 0f);
    }

    @Test
    public void theCountdownShowsThreeTwoOneBeforeScrolling() {
        // The delay is written as an int, the way SettingsFragment stores it.
        app.activity.getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE).edit().putInt("dropdown_delay", 3).commit();
        View overlay = app.activity.findViewById(R.id.layoutDessusGlobal);
        TextView count = app.activity.findViewById(R.id.texteDessusGlobal);
        app.menu(R.id.action_start_stop);
        List<String> shown = new ArrayList<>();
        // While the overlay is visible the PDF must not have moved. Each new count text is
        // recorded, and the wait ends once the overlay is hidden after at least one count.
        App.idleUntil(() -> {
            if (overlay.getVisibility() == View.INVISIBLE) return !shown.isEmpty();
            assertEquals(0f, pdf.getPositionOffset(), 0f);
            if (!shown.contains(count.getText().toString())) shown.add(count.getText().toString());
            return false;
        });
        // A three-second delay shows 3, 2 and 1, in that order.
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        // Scrolling starts only after the countdown.
        App.idleUntil(() -> pdf.getPositionOffset() > 0f);
    }
}
