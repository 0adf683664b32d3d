/*
 * Drives the age calculator tab of MainActivity under Robolectric: dates are set through the
 * DatePickerDialog, the calculate button is pressed, and the save bottom sheet stores entries in
 * the "personlist" preference and can attach a photo from ImagePickerActivity. Each test starts a
 * fresh MainActivity with launchMain and opens tab 0. Dialogs are fetched with
 * ShadowDialog.getLatestDialog, so each helper has to run right after the click that shows its
 * dialog.
 */
package com.fennefen.agecalculator

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.fennefen.agecalculator.Fragment.Age_Cal_Fragment
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AgeCalFragmentTest {
    /**
     * The month is zero-based, as DatePickerDialog.updateDate expects, so 11 means December. The
     * positive button hands the date to the fragment, and idle runs anything that click queued
     * before the caller asserts.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * No idle runs before the latest dialog is read, so this relies on btn_save showing the sheet
     * during the click itself.
     */
    private fun openSheet(fragment: Age_Cal_Fragment): BottomSheetDialog {
        fragment.btn_save.performClick()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun picksBothDatesAndCalculatesTheSameAgeOnEveryPress() {
        val fragment = launchMain().openTab<Age_Cal_Fragment>(0)
        // Before any date is picked, the birth date fields hold 25 January 1990, a Thursday.
        assertEquals("25 01 1990 Thursday", fragment.run { "${txt_bd_anni_date.text} ${txt_bd_anni_month.text} ${txt_bd_anni_year.text} ${txt_bd_anni_day.text}" })

        fragment.edt_today_cal.performClick()
        // Month 11 is December, so the fields read 16 12 2026 with the month one-based and
        // zero-padded.
        pickDate(2026, 11, 16)
        assertEquals("Wednesday 16 12 2026", fragment.run { "${txt_today_day.text} ${edt_date.text} ${edt_month.text} ${edt_year.text}" })
        fragment.img_bd_anni_cal.performClick()
        // Month 5 is June, shown as 06.
        pickDate(1990, 5, 20)
        assertEquals("20 06 1990", fragment.run { "${txt_bd_anni_date.text} ${txt_bd_anni_month.text} ${txt_bd_anni_year.text}" })

        // Two presses on the same dates must give equal results, so a calculation may not build on
        // the one before it.
        repeat(2) {
            fragment.btn_age_calculate.performClick()
            // 36 × 12 + 5 = 437 months. To 20 June 2026 is 36 years of 365 days plus nine 29
            // Februaries, 13149 days, and 179 more to 16 December make 13328 days, exactly 1904
            // weeks.
            fragment.run {
                // From 20/06/1990, 36 years reach 20/06/2026 and 5 months reach 20/11/2026. The 10
                // days left in November plus 16 in December make 26.
                assertEquals("36 5 26", "${txt_bday_year.text} ${txt_bday_Month.text} ${txt_bday_days.text}")
                // The weekday label now follows the picked birth date: 20 June 1990 fell 146 days
                // after Thursday 25 January, so it was a Wednesday.
                assertEquals("Wednesday", txt_bd_anni_day.text.toString())
                assertEquals("20 Jun 2026 Saturday", "${next_one_date.text} ${next_one_day.text}")
                // next_ten_date lies nine years after next_one_date.
                assertEquals("20 Jun 2035", next_ten_date.text.toString())
                // 20/06/1990 to 16/12/2026
                assertEquals("437 1904 13328", "${txt_tot_months.text} ${txt_tot_weeks.text} ${txt_tot_days.text}")
            }
        }
    }

    @Test
    fun saveSheetStoresANamedEntryAndNothingWithoutAName() {
        val fragment = launchMain().openTab<Age_Cal_Fragment>(0)
        val sheet = openSheet(fragment)
        // The sheet opens filled with the fragment's current birth date, 25 01 1990 before any
        // pick.
        assertEquals("25 01 1990", listOf(R.id.bottom_edt_date, R.id.bottom_edt_month, R.id.bottom_edt_year)
            .joinToString(" ") { sheet.findViewById<android.widget.TextView>(it)!!.text })
        val name = sheet.findViewById<EditText>(R.id.edt_age_name)!!
        val save = sheet.findViewById<Button>(R.id.btn_age_save)!!
        // Saving with an empty name puts an error on the field and keeps the sheet open. Nothing
        // is written, so the preference key stays absent.
        save.performClick()
        assertEquals("Please Enter Name!", name.error.toString())
        assertTrue(sheet.isShowing)
        assertNull(prefs().getString("personlist", null))

        name.setText("Ann")
        save.performClick()
        assertFalse(sheet.isShowing)
        // single() also proves that one save added exactly one entry.
        val person = savedPeople().single()
        assertEquals("Ann 25/01/1990 Birthday", "${person.name} ${person.full_date} ${person.bady_anni_name}")
        // The stored age and next-birthday text are compared with the fragment's own labels, not
        // with fixed values.
        assertEquals(fragment.txt_bday_year.text.toString(), person.persion_age)
        assertEquals("${fragment.next_bday_month.text} months ${fragment.next_bday_day.text} days", person.next_bady_month_days)

        val second = openSheet(fragment)
        // Cancel closes the second sheet without adding to the list.
        second.findViewById<Button>(R.id.btn_age_cancel)!!.performClick()
        assertFalse(second.isShowing)
        assertEquals(1, savedPeople().size)
    }

    @Test
    fun photoFromThePickerIsSavedWithTheEntryAndFailuresAreToasted() {
        val main = launchMain()
        val fragment = main.openTab<Age_Cal_Fragment>(0)
        val sheet = openSheet(fragment)

        // Plays the whole picker round trip by hand. The tap on profile_img starts
        // ImagePickerActivity for a result, and that activity is built from the same intent. Its
        // GET_CONTENT request is answered with data, or cancelled when data is null. The picker's
        // result is then fed back to the main activity so the fragment's result handling runs.
        fun pick(data: Intent?) {
            sheet.findViewById<ImageView>(R.id.profile_img)!!.performClick()
            val toPicker = shadowOf(main).nextStartedActivityForResult
            assertEquals(ImagePickerActivity::class.java.name, toPicker.intent.component!!.className)
            val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, toPicker.intent).setup().get()
            val request = shadowOf(picker).nextStartedActivityForResult
            assertEquals("${Intent.ACTION_GET_CONTENT} image/*", "${request.intent.action} ${request.intent.type}")
            shadowOf(picker).receiveResult(request.intent, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
            assertTrue(picker.isFinishing)
            // The picker's own result code and intent are forwarded as they are, so RESULT_OK,
            // ImagePicker.RESULT_ERROR or RESULT_CANCELED arrive just as the picker set them.
            shadowOf(main).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
        }

        val photo = File(main.cacheDir, "photo.png")
        // A real 40 by 30 PNG is written so the picker can decode it. The picker encodes it again
        // as a JPEG file, hence the .jpg check.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        pick(Intent().setData(Uri.fromFile(photo)))
        assertTrue(fragment.filePath.endsWith(".jpg") && File(fragment.filePath).length() > 0)
        sheet.findViewById<EditText>(R.id.edt_age_name)!!.setText("Ann")
        sheet.findViewById<Button>(R.id.btn_age_save)!!.performClick()
        assertEquals(fragment.filePath, savedPeople().single().profile_url)

        // Opening a file that does not exist fails, so the picker answers with its error code. The
        // exception message names the path, and the fragment's toast shows it.
        pick(Intent().setData(Uri.fromFile(File(main.cacheDir, "missing.png"))))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"))
        // No data answers RESULT_CANCELED, as when the user backs out of the gallery.
        pick(null)
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast())
    }
}
