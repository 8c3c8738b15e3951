package com.sylefen.apdfprompter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Settings screen. It writes, in the "ApdfPrompter" preferences file, what the other screens read:
 * switch_language, switch_mirror, switch_camera and dropdown_delay (an int, in seconds). It is
 * also the way to the remote-key learner.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Pro features (the camera) are only in the pro flavor; this build is the lite one.
     */
    public static boolean isPro() {
        return BuildConfig.FLAVOR.contentEquals("pro");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setHasOptionsMenu(true);
        getPreferenceManager().setSharedPreferencesName("ApdfPrompter");
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // The list stores strings, but the delay is read with getInt: it is written here as an int.
        final SharedPreferences prefs = getContext().getSharedPreferences("ApdfPrompter", Context.MODE_PRIVATE);
        ListPreference delay = findPreference("dropdown_delay");
        delay.setValue(String.valueOf(prefs.getInt("dropdown_delay", 0)));
        delay.setOnPreferenceChangeListener((preference, newValue) -> {
            prefs.edit().putInt("dropdown_delay", Integer.parseInt((String) newValue)).commit();
            return true;
        });

        findPreference("learn_remote").setOnPreferenceClickListener(preference -> {
            NavHostFragment.findNavController(SettingsFragment.this)
                    .navigate(R.id.action_settingsFragment_to_learnRemoteFragment);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(MainActivity.settingsFragment);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action-bar Up arrow leads back to the first screen.
        if (item.getItemId() == android.R.id.home) {
            NavHostFragment.findNavController(SettingsFragment.this)
                    .navigate(R.id.action_settingsFragment_to_FirstFragment);
        }
        return super.onOptionsItemSelected(item);
    }
}
