package com.alvevel.learnkorean;

import android.os.Bundle;

import com.alvevel.learnspeak.japanese.R;

/**
 * The preference screen for API 11 and later: the support screen's preferences, with the backup
 * entry's click listener that the support screen does not register.
 */
public class SettingsFragment extends MyPreferenceActivity.MyPreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findPreference(getString(R.string.setting_backup_key)).setOnPreferenceClickListener(activity);
    }
}
