/*
 * Stand-in for Google Mobile Ads, which is not served here; an ad service is not rebuilt. There is no ad
 * network: a load stays pending and calls no callback, so no ad ever shows.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
