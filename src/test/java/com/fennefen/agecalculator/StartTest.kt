/*
 * Runs the splash screen on Robolectric's clock and follows the intent it starts into
 * MainActivity. It then checks the tab texts and icons against the tab_text strings, and the title
 * view as tabs are selected.
 */
package com.fennefen.agecalculator

import android.widget.TextView
import com.fennefen.agecalculator.Activity.MainActivity
import com.fennefen.agecalculator.Activity.Splash_Activity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start: the splash hands over to MainActivity after a second, which shows the four tabs and
 * titles itself after the selected one. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashOpensMainActivityWithFourTitledTabs() {
        val splash = Robolectric.buildActivity(Splash_Activity::class.java).setup().get()
        // Advancing the main looper by one second runs the splash's delayed handover. Before that,
        // no activity has been started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the splash's own intent, so it gets exactly what the splash
        // sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        val titles = listOf(R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4)
            .map { main.getString(it) }
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        (0 until tabs.tabCount).forEach { assertNotNull(tabs.getTabAt(it)!!.icon) }

        val title = main.findViewById<TextView>(R.id.title)
        // The order 2, 3, 1, 0 checks that the title follows every selection, backward moves
        // included, and ends on tab 0.
        for (i in listOf(2, 3, 1, 0)) {
            tabs.getTabAt(i)!!.select()
            idle()
            assertEquals(titles[i], title.text.toString())
        }
    }
}
