/*
 * Builds the support-library preference screen: it loads the preference XML, shows the version and
 * the current language as summaries, and installs the hosting MyPreferenceActivity as change and
 * click listener. The activity is registered for shared-preference changes in onStart and
 * unregistered in onStop.
 */
package com.alvevel.learnkorean;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.alvevel.learnspeak.japanese.R;

public class MyPreferenceActivity$MyPreferenceFragment extends PreferenceFragment {
	/**
	 * Set in onCreate by casting getActivity(), so any host other than MyPreferenceActivity causes
	 * a ClassCastException.
	 */
	MyPreferenceActivity activity;

	@Override
	public void onStart() {
		super.onStart();
		// Registration happens after onCreate, so the activity field is already set.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyPreferenceActivity) getActivity();
		addPreferencesFromResource(R.xml.preferences);
		ListPreference langPref = (ListPreference) findPreference(getString(R.string.setting_language_key));
		Preference versionPref = findPreference(getString(R.string.setting_about_version_key));
		versionPref.setSummary(activity.initVoiceIntent());
		// getEntry returns the label of the stored value, or null when no value is stored yet.
		langPref.setSummary(langPref.getEntry());
		langPref.setOnPreferenceChangeListener(activity);
		// Only the rate, share, report and another-app preferences get click listeners here.
		findPreference(getString(R.string.setting_about_rate_key)).setOnPreferenceClickListener(activity);
		findPreference(getString(R.string.setting_about_share_key)).setOnPreferenceClickListener(activity);
		findPreference(getString(R.string.setting_about_report_key)).setOnPreferenceClickListener(activity);
		findPreference(getString(R.string.setting_about_another_app_key)).setOnPreferenceClickListener(activity);
	}

	@Override
	public void onStop() {
		super.onStop();
		// From this point the activity no longer receives shared-preference changes through this
		// fragment.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(activity);
	}
}
