/*
 * Stand-in for Google Mobile Ads, which is not served here; an ad service is not rebuilt. There is no ad
 * network: a load stays pending and calls no callback, so no ad ever shows.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
