/*
 * Drives the first screen and its menu through App, as a user would, and checks what each action
 * shows. That covers the help PDF in the prompter, the about and rating dialogs, the store intent,
 * the preferences that settings writes and the French start screen. Native graphics mode makes PDF
 * pages render to real pixels. Drawings are then compared with Bitmap.sameAs against a plain
 * PDFView that shows the expected raw PDF at the same size.
 */
package com.sylefen.apdfprompter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.preference.ListPreference;
import androidx.preference.TwoStatePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreenTest {

    /**
     * A test that switches to French may change the JVM default locale, so the locale is saved
     * here and put back after each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void startOpensThePrompterWithTheHelpPdf() {
        App app = new App();
        app.openPrompter();
        View pdf = app.activity.findViewById(R.id.pdfPrompterView);
        assertTrue(pdf instanceof MirrorPDF);
        // Equal bitmaps mean the prompter shows explain_pdf_en unflipped, exactly as a plain
        // PDFView draws it.
        assertTrue(App.draw(pdf).sameAs(App.drawRaw(pdf, R.raw.explain_pdf_en)));
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.speedLayout).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndTheFifthTapAsksForAReview() {
        // With the review service unbindable, the fifth tap is expected to end on the app's own
        // rating dialog.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        App app = new App();
        for (int tap = 1; tap <= 4; tap++) {
            app.menu(R.id.action_about);
            // Each of the first four taps shows the about dialog, whose last line is the version.
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("\nv2.2b"));
        }
        app.menu(R.id.action_about);
        String rateTitle = app.activity.getString(R.string.rate_app_title);
        // The rating dialog arrives after work on other threads, so the looper runs until its
        // title appears.
        App.idleUntil(() -> rateTitle.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void testsItemShowsTheRatingDialogThatOpensTheStorePage() {
        App app = new App();
        app.menu(R.id.action_tests);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.activity.getString(R.string.rate_app_message), shadowOf(rating).getMessage().toString());
        // The positive button is expected to start a view intent for the app's store page.
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.apdfprompter.lite", store.getDataString());
    }

    @Test
    public void settingsWriteWhatTheOtherScreensReadAndLeadToTheKeyLearner() {
        App app = new App();
        app.menu(R.id.action_settings);
        SettingsFragment settings = (SettingsFragment) app.screen();
        assertEquals(app.activity.getString(R.string.settings), app.activity.getSupportActionBar().getTitle());
        ((TwoStatePreference) settings.findPreference("switch_mirror")).performClick();
        ((TwoStatePreference) settings.findPreference("switch_camera")).performClick();
        // choose goes through SettingsFragment's change listener, which stores the delay with
        // putInt, so getInt reads 3 below.
        choose(settings.findPreference("dropdown_delay"), "3");
        choose(settings.findPreference("switch_language"), "fr");

        SharedPreferences prefs = app.activity.getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("switch_mirror", false));
        assertTrue(prefs.getBoolean("switch_camera", false));
        assertEquals(3, prefs.getInt("dropdown_delay", 0));
        // "system" is only the fallback; the stored value has to be "fr".
        assertEquals("fr", prefs.getString("switch_language", "system"));

        settings.findPreference("learn_remote").performClick();
        App.idle();
        assertTrue(app.screen() instanceof LearnRemoteFragment);
    }

    @Test
    public void frenchLanguageShowsTheFrenchStartPdfAndStrings() {
        App app = new App();
        app.menu(R.id.action_settings);
        choose(((SettingsFragment) app.screen()).findPreference("switch_language"), "fr");
        // The Up item is handled by SettingsFragment, which navigates back to the first screen.
        app.menu(android.R.id.home);
        assertTrue(app.screen() instanceof FirstFragment);
        View pdf = app.activity.findViewById(R.id.pdfPrompterView);
        assertTrue(App.draw(pdf).sameAs(App.drawRaw(pdf, R.raw.start_pdf_fr)));
        assertEquals("Démarrer", ((Button) app.activity.findViewById(R.id.button_first)).getText().toString());
    }

    /** What the list's dialog does when an entry is picked. */
    private static void choose(ListPreference list, String value) {
        // The value is set only when the change listener accepts it, as the preference dialog
        // does.
        if (list.callChangeListener(value)) list.setValue(value);
    }
}
