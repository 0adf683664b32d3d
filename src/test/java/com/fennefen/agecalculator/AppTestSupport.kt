/*
 * Helpers shared by the Robolectric tests. launchMain builds MainActivity and drains the main
 * looper. openTab selects a tab and looks up its fragment. prefs and savedPeople read the default
 * shared preferences, where the "personlist" key holds the saved entries as Gson JSON.
 */
package com.fennefen.agecalculator

import android.content.SharedPreferences
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import com.fennefen.agecalculator.Activity.MainActivity
import com.fennefen.agecalculator.ui.Temp.Person
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the tasks queued on the main looper, so posted work such as fragment transactions has run
 * before the next assertion.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

/** The entries stored in the "personlist" preference. */
fun savedPeople(): List<Person> =
    Gson().fromJson(prefs().getString("personlist", null), Array<Person>::class.java).toList()

fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/** Selects the tab at position, as a user's tap does, and returns its fragment. */
inline fun <reified T : Fragment> MainActivity.openTab(position: Int): T {
    findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
    idle()
    // single() fails unless exactly one attached fragment has type T.
    return supportFragmentManager.fragments.filterIsInstance<T>().single()
}
