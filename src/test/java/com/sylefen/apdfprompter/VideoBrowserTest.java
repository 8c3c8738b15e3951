/*
 * Tests the VideoBrowser as it is reached from the prompter's videos button. Before each test, two
 * small files go into the Movies folder, and the browser is built from the intent that the button
 * starts. The tests then check the list order, renaming with an added ".mp4" and refusal of a name
 * already taken, deletion only after confirmation, and the play and share intents. Each file's
 * text content lets the tests tell which file an intent points to.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoBrowserTest {

    private File movies;
    private VideoBrowser browser;

    @Before
    public void openTheVideosOfThePrompter() throws Exception {
        movies = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Movies");
        movies.mkdirs();
        // The later name is written first, so the write order and the name order disagree. The
        // list putting 20250102030405.mp4 first follows the names.
        Files.write(new File(movies, "20260102030405.mp4").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(movies, "20250102030405.mp4").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        App app = new App();
        app.openPrompter();
        app.activity.findViewById(R.id.buttonCamPlay).performClick();
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        browser = Robolectric.buildActivity(VideoBrowser.class, started).setup().get();
    }

    private List<String> rows() {
        return App.rows(browser.findViewById(R.id.maListe));
    }

    private void click(int row, int button) {
        App.clickRow(browser.findViewById(R.id.maListe), row, button);
    }

    private void rename(int row, String name) {
        // Presses the rename button of the row and enters the name through App.enterName.
        click(row, R.id.btnRename);
        App.enterName(name);
    }

    /**
     * Opens the URI through the content resolver and returns its whole content as UTF-8, to
     * compare with the text written in setup.
     */
    private String read(Uri uri) throws Exception {
        try (InputStream in = browser.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void listsTheRecordedVideosSortedAndRenamesThemWithTheMp4Rule() {
        assertEquals(Arrays.asList("20250102030405.mp4", "20260102030405.mp4"), rows());
        rename(0, "interview");
        // "interview" is stored as interview.mp4, and the list is sorted again: "2" sorts before
        // "i", so the renamed file moves to the end.
        assertEquals(Arrays.asList("20260102030405.mp4", "interview.mp4"), rows());
        assertTrue(new File(movies, "interview.mp4").exists());

        // Row 0 is now 20260102030405.mp4; giving it the taken name shows the file_exists message
        // and leaves both files as they were.
        rename(0, "interview");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(browser.getString(R.string.file_exists), shadowOf(alert).getMessage().toString());
        assertEquals(Arrays.asList("20260102030405.mp4", "interview.mp4"), rows());
    }

    @Test
    public void deleteRemovesTheVideoOnlyOnceConfirmed() {
        click(0, R.id.btnDelete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(browser.getString(R.string.confirm_video_delete), shadowOf(confirm).getMessage().toString());
        assertTrue(new File(movies, "20250102030405.mp4").exists());
        // The file is removed only by the dialog's neutral button; it was still there while the
        // dialog was open.
        confirm.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        App.idle();
        assertFalse(new File(movies, "20250102030405.mp4").exists());
        assertEquals(Arrays.asList("20260102030405.mp4"), rows());
    }

    @Test
    public void playAndShareHandTheVideoToOtherApps() throws Exception {
        click(1, R.id.btnPlay);
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content", play.getData().getScheme());
        assertEquals("second", read(play.getData()));

        click(0, R.id.btnShare);
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries the URI in EXTRA_STREAM; row 0 holds "first".
        assertEquals("first", read(share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
