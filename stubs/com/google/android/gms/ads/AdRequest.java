/*
 * Stand-in for the Google Mobile Ads request: no network, it only carries the request to the
 * stand-in views.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
