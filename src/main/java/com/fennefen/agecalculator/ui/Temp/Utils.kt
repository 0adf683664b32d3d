/*
 * Shared helpers live in a companion object: building an ad request and an adaptive banner size,
 * hashing a string to lowercase hex MD5, and showing interstitial ads no more than once per 40
 * seconds. The interstitial gate reads the last show time from default shared preferences. It
 * shows the ad only if no time is stored or at least 40 seconds have passed, then stores the new
 * time. ad_show_flag is shared state that each call resets. Failures in hashing and showing are
 * logged rather than thrown.
 */
package com.fennefen.agecalculator.ui.Temp

import android.app.Activity
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.security.MessageDigest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class Utils {

    companion object {

        val is_delete = false;
        val delete_poss = 0;

//<---------------------------->Ads <---------------------------->
        val adRequest: AdRequest
            get() = AdRequest.Builder().build()

        //<--------------new Ads------->
        fun getAdSize(activity: Activity): AdSize {

            // Determine the screen width (less decorations) to use for the ad width.
            val display: Display = activity.getWindowManager().getDefaultDisplay();
            val outMetrics: DisplayMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density: Float = outMetrics.density

            val adWidthPixels: Float = outMetrics.widthPixels.toFloat()

            // Converts pixels to density-independent units, which the adaptive banner call takes
            // as its width; 1080 px at density 2.75 gives 392.
            val adWidth: Int = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

        }
//<--------------new Ads------------->

        fun md5(s: String): String {
            try {
                // Create MD5 Hash
                val digest = MessageDigest
                    .getInstance("MD5")
                digest.update(s.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val hexString = StringBuffer()
                for (i in messageDigest.indices) {
                    // Masking with 0xFF turns a signed byte such as -1 into 255, so the hex is
                    // "ff" rather than "ffffffff". A leading zero pads single digits, so each byte
                    // gives two characters.
                    var h = Integer.toHexString(0xFF and messageDigest[i]
                        .toInt())
                    while (h.length < 2)
                        h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()

            } catch (e: Exception) {
                Log.e("md5 Exception: ", e.toString());
            }
            return ""
        }


        //<---------Big Ads Show---------->
        var interstitialAd: InterstitialAd? = null
        var ad_show_flag = false


        fun google_interstitialAd_timer(
            activity: Activity, interstitialAd: InterstitialAd
            ) {
            try {

                ad_show_flag = false
                val pref = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = pref.edit()
                val old_timestamp = pref.getLong("KEY_Curr_Timestamp", 0)


                val curr_timestamp = Calendar.getInstance().timeInMillis


                // Zero means no time has been stored yet, so the first call shows the ad.
                if (old_timestamp == 0L) {
                    ad_show_flag = true
                } else {
                    // A stored time 45000 ms earlier gives 45 seconds and passes the check below;
                    // 39999 ms truncates to 39 and does not.
                    val diffInSec = TimeUnit.MILLISECONDS.toSeconds(curr_timestamp - old_timestamp)
                    Log.e("curr_timestamp", " :: $curr_timestamp")
                    Log.e("old_timestamp", " :: $old_timestamp")
                    Log.e("diffInSec", " :: $diffInSec")

                    if (diffInSec >= 40) {
                        ad_show_flag = true
                    }
                }
                Log.e("ad_show_flag", " :: $ad_show_flag")
                //<----------ad show----------->
                if (ad_show_flag) {
                    interstitialAd.show(activity)
                    // The time is saved only after a show, so skipped calls do not restart the
                    // 40-second wait.
                    editor.putLong("KEY_Curr_Timestamp", curr_timestamp)
                    editor.commit()
                }
            } catch (e: java.lang.Exception) {
                Log.e("interstitialAd_show ", " :: $e")
            }

        }
        //<---------Big Ads Show---------->
    }

}
