/*
 * Stand-in for Google Mobile Ads, which is not served here; an ad service is not rebuilt. There is no ad
 * network: a load stays pending and calls no callback, so no ad ever shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
