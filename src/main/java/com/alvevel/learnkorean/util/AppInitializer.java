/*
 * Static helpers that read and write single boolean and int values in the application's default
 * shared preferences, returning the caller's default when a key is absent.
 */
package com.alvevel.learnkorean.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvevel.learnkorean.LkApplication;

/**
 * Reads and writes values in the application's default preferences.
 */
public final class AppInitializer {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AppInitializer() {
    }

    /**
     * Looks the preferences up on each call through the application singleton, so
     * LkApplication.instance must already be set when any method here runs.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(LkApplication.instance);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply() writes to disk in the background, but getInt sees the new value at once.
        preferences().edit().putInt(key, value).apply();
    }
}
