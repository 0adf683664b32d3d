/*
 * Stand-in for Google Mobile Ads, which is not served here; an ad service is not rebuilt. There is no ad
 * network: a load stays pending and calls no callback, so no ad ever shows.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
