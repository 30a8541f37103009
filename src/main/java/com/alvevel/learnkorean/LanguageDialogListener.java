/*
 * Stores the language picked in a dialog under the language setting key in default shared
 * preferences, then has the splash activity reload its content.
 */
package com.alvevel.learnkorean;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.alvevel.learnspeak.japanese.R;

class LanguageDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    final String[] languages;

    LanguageDialogListener(SplashActivity activity, String[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the clicked item's index, so languages must list entries in the order the
        // dialog shows them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(activity.getString(R.string.setting_language_key), languages[which]).commit();
        activity.reloadContent();
    }
}
