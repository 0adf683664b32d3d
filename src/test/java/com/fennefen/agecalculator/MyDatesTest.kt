/*
 * Tests the my dates tab, which lists the entries stored as JSON under "personlist". The Before
 * step writes two entries before each test launches MainActivity, so the fragment finds them when
 * its tab opens. Rows are read back through their text views. A long press deletes an entry after
 * a confirming dialog. A tap opens Age_Details_Activity for a result, and its delete is forwarded
 * back to update both the list and the preference.
 */
package com.fennefen.agecalculator

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fennefen.agecalculator.Activity.Age_Details_Activity
import com.fennefen.agecalculator.Fragment.My_Dates_Fragment
import com.fennefen.agecalculator.ui.Temp.Person
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class MyDatesTest {
    /**
     * next_bady_month_days is fixed here, so the Next column shows this stored text.
     */
    private fun person(name: String, date: String, kind: String, age: String) = Person().apply {
        this.name = name
        full_date = date
        bady_anni_name = kind
        persion_age = age
        next_bady_month_days = "1 months 8 days"
    }

    @Before
    fun storeTwoEntries() {
        // Ann is stored first but born later, so the order of the rows shows whether the fragment
        // sorts the entries.
        val saved = listOf(person("Ann", "25/01/1996", "Birthday", "30"), person("Bob", "25/01/1990", "Anniversary", "36"))
        // commit writes synchronously, so both entries are stored before the test launches
        // MainActivity.
        prefs().edit().putString("personlist", Gson().toJson(saved)).commit()
    }

    private fun rows(fragment: My_Dates_Fragment): List<String> = (0 until fragment.ll_mydates_item.childCount).map { i ->
        val row = fragment.ll_mydates_item.getChildAt(i)
        listOf(R.id.txt_age_name, R.id.txt_age_year, R.id.txt_age_bdy, R.id.txt_next_bdy)
            .joinToString(" | ") { row.findViewById<TextView>(it).text }
    }

    /**
     * ll_lyt inside each row is the view whose click and long click the tests trigger.
     */
    private fun row(fragment: My_Dates_Fragment, i: Int): View = fragment.ll_mydates_item.getChildAt(i).findViewById(R.id.ll_lyt)

    private fun stored(): List<String> = savedPeople().map { it.name }

    /**
     * The dialog is taken as the latest one shown, so this must follow the click that opened it.
     */
    private fun answerDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun listsTheSavedDatesOldestFirst() {
        val fragment = launchMain().openTab<My_Dates_Fragment>(1)
        // Bob, born in 1990, is listed before Ann, born in 1996, even though Ann is stored first.
        assertEquals(listOf(
            "Bob | 36 years old | Anniversary: 25/01/1990 | Next Anniversary: 1 months 8 days",
            "Ann | 30 years old | Birthday: 25/01/1996 | Next Birthday: 1 months 8 days"), rows(fragment))
    }

    @Test
    fun longPressDeletesOnlyWhenConfirmed() {
        val fragment = launchMain().openTab<My_Dates_Fragment>(1)
        row(fragment, 0).performLongClick()
        // Cancelling leaves both rows, and the stored order stays Ann, Bob.
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, rows(fragment).size)
        assertEquals(listOf("Ann", "Bob"), stored())

        row(fragment, 0).performLongClick()
        // Row 0 is Bob, the oldest. Confirming removes him from both the screen and the stored
        // list.
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(rows(fragment).single().startsWith("Ann |"))
        assertEquals(listOf("Ann"), stored())
    }

    @Test
    fun detailsScreenShowsTheRowsEntryAndDeletesItFromTheList() {
        val main = launchMain()
        val fragment = main.openTab<My_Dates_Fragment>(1)
        row(fragment, 0).performClick()
        // Robolectric records the started activity without running it, so the test builds
        // Age_Details_Activity from the captured intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val details = Robolectric.buildActivity(Age_Details_Activity::class.java, started.intent).setup().get()
        idle()

        // The expected values are computed with java.time from the real current date, because the
        // details screen counts up to today. Period gives the years, months and days, and the
        // Duration between the two midnights gives the total days.
        val born = LocalDate.of(1990, 1, 25)
        val today = LocalDate.now()
        val age = Period.between(born, today)
        val zone = ZoneId.systemDefault()
        details.run {
            assertEquals("Bob", supportActionBar!!.title)
            assertEquals("Bob Anniversary 25/01/1990", "${txt_name.text} ${txt_age_title.text} ${txt_det_date.text}")
            assertEquals("${age.years} ${age.months} ${age.days}", "${txt_bday_year.text} ${txt_bday_Month.text} ${txt_bday_days.text}")
            assertEquals("25 Jan ${today.year}", next_one_date.text.toString())
            assertEquals("${age.toTotalMonths()}", txt_tot_months.text.toString())
            assertEquals("${Duration.between(born.atStartOfDay(zone), today.atStartOfDay(zone)).toDays()}", txt_tot_days.text.toString())
        }

        // Deleting from the details screen asks for confirmation and then finishes with a result.
        // The main activity must receive that result before the list drops Bob.
        shadowOf(details).clickMenuItem(R.id.item_delete)
        answerDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(details.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        idle()
        assertTrue(rows(fragment).single().startsWith("Ann |"))
        assertEquals(listOf("Ann"), stored())
    }
}
