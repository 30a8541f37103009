/*
 * Stand-in for the Google Analytics tracker, under the shortened name that the code spells: no
 * network, each hit sent is logged with the current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class p {
    private String screenName;

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("analytics", screenName + " " + hit);
    }
}
