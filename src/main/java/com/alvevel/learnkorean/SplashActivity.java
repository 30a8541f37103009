/*
 * Decides at startup whether a language must be chosen. If the default preferences already hold a
 * language value, it opens MainActivity and finishes. Otherwise it shows a list dialog of language
 * names, and the listener receives the matching values array. Touching outside the dialog does not
 * dismiss it.
 */
package com.alvevel.learnkorean;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alvevel.learnspeak.japanese.R;

public class SplashActivity extends android.support.v7.app.f {

    /**
     * Finishing after the start removes the splash screen, so Back from MainActivity does not
     * return to it.
     */
    final void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /** Called once a language is chosen: the main screen opens. */
    final void reloadContent() {
        openMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The empty default means that a first run with no saved language goes to the dialog.
        String langCode = settings.getString(getString(R.string.setting_language_key), "");
        if (!TextUtils.isEmpty(langCode)) {
            openMainActivity();
        } else {
            // The two arrays are paired by index: the label at position i corresponds to the value
            // at position i in the array LanguageDialogListener receives.
            String[] languages = getResources().getStringArray(R.array.entries_list_preference);
            String[] values = getResources().getStringArray(R.array.entryvalues_list_preference);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setItems(languages, new LanguageDialogListener(this, values))
                    .setTitle(R.string.setting_general_language_summary).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

}
