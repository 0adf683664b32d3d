/*
 * Sets up the main screen: a ViewPager filled by SectionsPagerAdapter and linked to a TabLayout.
 * Each tab gets an icon from TAB_Icons by its position, and the tab text and icons are tinted
 * white. Selecting a tab copies the matching tab string into the title TextView. onCreate also
 * starts the Mobile Ads SDK and loads an interstitial ad in the background, which is kept in
 * interstitialAd once it arrives.
 */
package com.fennefen.agecalculator.Activity

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.fennefen.agecalculator.Fragment.SectionsPagerAdapter
import com.fennefen.agecalculator.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayout

class MainActivity : AppCompatActivity() {
    /**
     * Bound in onCreate before the tab listener is registered, so the listener can always write to
     * it.
     */
    lateinit var title:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        // setupWithViewPager creates one tab per adapter page, so tabCount below depends on the
        // adapter.
        tabs.setupWithViewPager(viewPager)

        val tabCount = tabs.tabCount
        if (tabCount > 0) {
            var i=0
            while (i < tabCount) {
                // Tab i takes TAB_Icons[i], so the adapter must supply no more pages than the four
                // icons.
                tabs.getTabAt(i)?.setIcon(TAB_Icons[i])
                i++
            }
        }
        // The SDK is initialized before Load_Interstitial_AD sends its first request.
        MobileAds.initialize(this)
        tabs.setTabTextColors(resources.getColor(R.color.white), resources.getColor(R.color.white))
        tabs.setTabIconTintResource(R.color.white)
        Load_Interstitial_AD()
        // A limit of 4 keeps neighbouring pages alive, so with four tabs no fragment view is
        // rebuilt while swiping.
        viewPager.offscreenPageLimit = 4
        title=findViewById(R.id.title)
        tabs.addOnTabSelectedListener(object  : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Positions 0 to 3 map to tab_text_1 to tab_text_4; any other position leaves the
            // title unchanged.
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.e("tab.position", tab.position.toString())
                if (tab.position == 0) {
                    title.text= resources.getString(R.string.tab_text_1)
                } else if (tab.position == 1) {
                    title.text= resources.getString(R.string.tab_text_2)
                } else if (tab.position == 2) {
                    title.text= resources.getString(R.string.tab_text_3)
                } else if (tab.position == 3) {
                    title.text= resources.getString(R.string.tab_text_4)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

        })

    }
    private var interstitialAd: InterstitialAd? = null
    /**
     * The load runs asynchronously. On success the ad is stored, and on failure the reference is
     * cleared and a new request starts at once. The catch only sees exceptions thrown while the
     * request is being set up.
     */
    private fun Load_Interstitial_AD() {
        try {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("interstitialAd", adError.message)
                        interstitialAd = null
                        Load_Interstitial_AD()
                    }
                    override fun onAdLoaded(loadedAd: InterstitialAd) {
                        Log.d("interstitialAd", "loaded.")
                        interstitialAd = loadedAd
                    }
                })
        } catch (e: Exception) {
            Log.e("interstitialAd_loadAd:", "" + e)
        }
    }
    /**
     * This initializer runs at construction, so the icons exist before onCreate even though they
     * are declared below it.
     */
    private val TAB_Icons = intArrayOf(
        R.mipmap.age_cal,
        R.mipmap.my_dates,
        R.mipmap.facts,
        R.mipmap.info
    )
}
