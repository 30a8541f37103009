/*
 * Stand-in for the Google Analytics screen-view hit builder, under the shortened name that the
 * code spells.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

    /** Builds the hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
