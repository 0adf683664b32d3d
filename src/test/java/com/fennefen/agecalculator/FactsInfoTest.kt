/*
 * Checks the facts and info tabs of MainActivity. The facts tab builds one row for each entry of
 * two parallel string arrays, and every attached tab fragment hosts a banner. Each info row starts
 * an intent, which is caught through the shadow activity rather than launched.
 */
package com.fennefen.agecalculator

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fennefen.agecalculator.Fragment.Facts_Fragment
import com.fennefen.agecalculator.Fragment.Info_Fragment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FactsInfoTest {
    @Test
    fun factsTabShowsEveryFactAndEachTabHoldsABanner() {
        val main = launchMain()
        val fragment = main.openTab<Facts_Fragment>(2)
        val titles = main.resources.getStringArray(R.array.facts_title)
        val messages = main.resources.getStringArray(R.array.facts_msg)
        // Titles and messages are paired by index, so the arrays must match in length and order. A
        // row that is missing, extra or out of place fails the list comparison.
        assertEquals(titles.indices.map { "${titles[it]} | ${messages[it]}" }, (0 until fragment.ll_facts_item.childCount).map {
            val row = fragment.ll_facts_item.getChildAt(it)
            "${row.findViewById<TextView>(R.id.txt_facts_title).text} | ${row.findViewById<TextView>(R.id.txt_facts_msg).text}"
        })

        // Expects four fragments to be attached once tab 2 is open, each with an AdView as the
        // first child of banner_container. it.view!! throws if an attached fragment has no view.
        val banners = main.supportFragmentManager.fragments.map { it.view!!.findViewById<FrameLayout>(R.id.banner_container).getChildAt(0) }
        assertEquals(4, banners.filterIsInstance<AdView>().size)
    }

    @Test
    fun infoRowsStartTheirIntents() {
        val main = launchMain()
        val root = main.openTab<Info_Fragment>(3).requireView()
        // nextStartedActivity takes the oldest started intent not yet read, so each tap is
        // followed by exactly one read.
        fun tap(id: Int): Intent {
            root.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // The contact and share rows wrap their intent in a chooser, and the intent that matters
        // is the chooser's EXTRA_INTENT.
        fun chosen(id: Int): Intent = tap(id).also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
            .getParcelableExtra(Intent.EXTRA_INTENT)!!

        val mail = chosen(R.id.ll_contactus)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Contact from - Age Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        val share = chosen(R.id.ll_share_app)
        assertEquals("${Intent.ACTION_SEND} text/plain", "${share.action} ${share.type}")
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Let me recommend you this application\n\nAge Calculator\n"))
        assertTrue(text.contains("\nhttps://play.google.com/store/apps/details?id=com.fennefen.agecalculator\n"))

        // The rate and more-apps rows start their VIEW intent directly, with no chooser.
        val rate = tap(R.id.ll_rate_this_app)
        assertEquals("${Intent.ACTION_VIEW} market://details?id=com.fennefen.agecalculator", "${rate.action} ${rate.data}")

        val more = tap(R.id.ll_more_apps)
        assertEquals("${Intent.ACTION_VIEW} https play.google.com", "${more.action} ${more.data!!.scheme} ${more.data!!.host}")
    }
}
