/*
 * Tests the remote-key learner on the settings screen and the prompter driven by learned keys. Key
 * codes live as ints in the preferences named by MainActivity.getPrefsName(), under names like
 * "keycodeStartStop", and are read with 0 as the default. The first test learns a key through the
 * UI; the second writes the codes straight into the preferences before opening the prompter.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {

    /**
     * Sends a full press, down then up, then idles the main looper so that any work the key posted
     * has run before the caller asserts.
     */
    private static void press(App app, int keyCode) {
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        App.idle();
    }

    private static SharedPreferences keys(App app) {
        return app.activity.getSharedPreferences(MainActivity.getPrefsName(), Context.MODE_PRIVATE);
    }

    @Test
    public void theKeyLearnerLearnsAndTestsAKeyWhileOnScreen() {
        App app = new App();
        app.menu(R.id.action_settings);
        ((SettingsFragment) app.screen()).findPreference("learn_remote").performClick();
        App.idle();
        TextView state = app.activity.findViewById(R.id.text_state_start_stop);

        app.activity.findViewById(R.id.button_learn_start_stop).performClick();
        // In learn mode, the next key pressed is stored as the Start/Stop code and the state text
        // turns to "programmed".
        press(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(app.activity.getString(R.string.programmed), state.getText().toString());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys(app).getInt("keycodeStartStop", 0));

        app.activity.findViewById(R.id.button_test_start_stop).performClick();
        // In test mode, a key other than the learned one leaves the state at "listening"; only the
        // stored code gives "code received".
        press(app, KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(app.activity.getString(R.string.listening), state.getText().toString());
        press(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(app.activity.getString(R.string.code_received), state.getText().toString());

        // Once the learner has left the screen, it hears no more keys.
        app.activity.findViewById(R.id.button_learn_home).performClick();
        app.menu(android.R.id.home);
        assertTrue(app.screen() instanceof FirstFragment);
        press(app, KeyEvent.KEYCODE_PAGE_UP);
        // PAGE_UP pressed after leaving was not learned as the home key, so the value still reads
        // as the default 0.
        assertEquals(0, keys(app).getInt("keycodeHome", 0));
    }

    @Test
    public void learnedKeysDriveThePrompter() {
        App app = new App();
        // commit stores the codes before openPrompter, so the prompter finds them when it opens.
        keys(app).edit().putInt("keycodeStartStop", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                .putInt("keycodeHome", KeyEvent.KEYCODE_MOVE_HOME)
                .putInt("keycodeFaster", KeyEvent.KEYCODE_PAGE_UP).commit();
        app.openPrompter();
        PDFView pdf = app.activity.findViewById(R.id.pdfPrompterView);
        SeekBar speed = app.activity.findViewById(R.id.speedSeekBar);
        TextView label = app.activity.findViewById(R.id.speedTextView);

        press(app, KeyEvent.KEYCODE_PAGE_UP);
        // One press of the learned "faster" key moves the seek bar to 110, and the label shows the
        // same number. KEYCODE_A, which is not learned, changes nothing.
        assertEquals(110, speed.getProgress());
        assertEquals("110", label.getText().toString());
        press(app, KeyEvent.KEYCODE_A);
        assertEquals(110, speed.getProgress());

        press(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // Polls until the page has scrolled past an offset of 0.01, which proves the Start/Stop
        // key started scrolling.
        App.idleUntil(() -> pdf.getPositionOffset() > 0.01f);
        press(app, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        float stopped = pdf.getPositionOffset();
        // Waits 200 ms of real time and then idles, so a loop still running would have moved the
        // offset. A delta of 0 demands the exact same value.
        App.pause(200);
        App.idle();
        assertEquals(stopped, pdf.getPositionOffset(), 0f);

        press(app, KeyEvent.KEYCODE_MOVE_HOME);
        assertEquals(0f, pdf.getPositionOffset(), 0f);
    }
}
