package com.alvevel.learnkorean;

import android.app.Application;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.alvevel.learnspeak.japanese.R;

import java.util.Locale;

/**
 * Opens the phrase database, applies the chosen language and holds the analytics tracker.
 */
public class LkApplication extends Application {
    public static LkApplication instance;
    private com.google.android.gms.analytics.p tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
        applyLanguage();
    }

    public synchronized com.google.android.gms.analytics.p getTracker() {
        if (tracker == null) {
            tracker = new com.google.android.gms.analytics.p();
        }
        return tracker;
    }

    /**
     * Sets the saved language as the locale of the application's resources; nothing is changed
     * while no language is saved.
     */
    public void applyLanguage() {
        String code = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.setting_language_key), "");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
}
