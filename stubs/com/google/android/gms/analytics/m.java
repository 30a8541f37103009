/*
 * Stand-in for the Google Analytics event hit builder, under the shortened name that the code
 * spells.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class m {
    private final Map<String, String> hit = new HashMap<String, String>();

    public m() {
        hit.put("&t", "event");
    }

    /** Category. */
    public m a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public m b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** Label. */
    public m c(String label) {
        hit.put("&el", label);
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
