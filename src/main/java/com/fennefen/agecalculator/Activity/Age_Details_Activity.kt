/*
 * Shows the details of one saved date: onCreate reads a name, image URL, title, a day/month/year
 * date string and a list position from the launching Intent. It binds every view first, then calls
 * Age_Calculate to fill them, then Load_Banner. Age_Calculate computes the elapsed age, the same
 * day and month in the current year and each of the next nine years with their weekdays, a
 * countdown to the next one, and running totals down to seconds. The delete menu item asks for
 * confirmation and, if confirmed, returns RESULT_OK with the position to the caller and closes the
 * screen.
 */
package com.fennefen.agecalculator.Activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fennefen.agecalculator.R
import com.fennefen.agecalculator.ui.Temp.AgeCalculator
import com.fennefen.agecalculator.ui.Temp.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.text.SimpleDateFormat
import java.util.Calendar

class Age_Details_Activity : AppCompatActivity() {

    /**
     * List position taken from the "poss" extra, 0 when the extra is absent; it is sent back
     * unchanged as "delete_poss" when the user confirms deletion.
     */
    var poss: Int = 0
    /**
     * The lateinit views below are assigned in onCreate (adContainer and adView in Load_Banner);
     * reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var img_det_profile_pic: ImageView
    lateinit var adContainer: FrameLayout
    lateinit var adView: AdView
    lateinit var txt_name: TextView
    lateinit var txt_det_date: TextView
    lateinit var txt_age_title: TextView
    lateinit var txt_bday_year: TextView
    lateinit var txt_bday_Month: TextView
    lateinit var txt_bday_days: TextView
    lateinit var next_one_date: TextView
    lateinit var next_two_date: TextView
    lateinit var next_three_date: TextView
    lateinit var next_four_date: TextView
    lateinit var next_five_date: TextView
    lateinit var next_six_date: TextView
    lateinit var next_seven_date: TextView
    lateinit var next_eight_date: TextView
    lateinit var next_nine_date: TextView
    lateinit var next_ten_date: TextView
    lateinit var next_one_day: TextView
    lateinit var next_two_day: TextView
    lateinit var next_three_day: TextView
    lateinit var next_four_day: TextView
    lateinit var next_five_day: TextView
    lateinit var next_six_day: TextView
    lateinit var next_seven_day: TextView
    lateinit var next_eight_day: TextView
    lateinit var next_nine_day: TextView
    lateinit var next_ten_day: TextView
    lateinit var next_bday_month: TextView
    lateinit var next_bday_day: TextView
    lateinit var txt_tot_years: TextView
    lateinit var txt_tot_months: TextView
    lateinit var txt_tot_weeks: TextView
    lateinit var txt_tot_days: TextView
    lateinit var txt_tot_hours: TextView
    lateinit var txt_tot_min: TextView
    lateinit var txt_tot_seconds: TextView

    /**
     * one_calendar through ten_calendar are filled in Age_Calculate with the stored day and month
     * in the current year plus 0 through 9.
     */
    var one_calendar: Calendar? = null
    var two_calendar: Calendar? = null
    var three_calendar: Calendar? = null
    var four_calendar: Calendar? = null
    var five_calendar: Calendar? = null
    var six_calendar: Calendar? = null
    var seven_calendar: Calendar? = null
    var eight_calendar: Calendar? = null
    var nine_calendar: Calendar? = null
    var ten_calendar: Calendar? = null
    /**
     * Holds the parsed stored date; today_calendar holds the moment Age_Calculate ran, and the
     * totals are the difference between the two.
     */
    var anni_calendar: Calendar? = null
    var today_calendar: Calendar? = null


    /**
     * Views must be found before Age_Calculate runs, because it writes straight into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.age_details_activity)
        // The !! throws if the activity's theme provides no support action bar.
        val actionBar = supportActionBar!!
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        img_det_profile_pic = findViewById(R.id.img_det_profile_pic)
        txt_name = findViewById(R.id.txt_name)
        txt_det_date = findViewById(R.id.txt_det_date)
        txt_age_title = findViewById(R.id.txt_age_title)
        txt_bday_year = findViewById(R.id.txt_bday_year)
        txt_bday_Month = findViewById(R.id.txt_bday_Month)
        txt_bday_days = findViewById(R.id.txt_bday_days)

        next_one_date = findViewById(R.id.next_one_date)
        next_two_date = findViewById(R.id.next_two_date)
        next_three_date = findViewById(R.id.next_three_date)
        next_four_date = findViewById(R.id.next_four_date)
        next_five_date = findViewById(R.id.next_five_date)
        next_six_date = findViewById(R.id.next_six_date)
        next_seven_date = findViewById(R.id.next_seven_date)
        next_eight_date = findViewById(R.id.next_eight_date)
        next_nine_date = findViewById(R.id.next_nine_date)
        next_ten_date = findViewById(R.id.next_ten_date)

        next_one_day = findViewById(R.id.next_one_day)
        next_two_day = findViewById(R.id.next_two_day)
        next_three_day = findViewById(R.id.next_three_day)
        next_four_day = findViewById(R.id.next_four_day)
        next_five_day = findViewById(R.id.next_five_day)
        next_six_day = findViewById(R.id.next_six_day)
        next_seven_day = findViewById(R.id.next_seven_day)
        next_eight_day = findViewById(R.id.next_eight_day)
        next_nine_day = findViewById(R.id.next_nine_day)
        next_ten_day = findViewById(R.id.next_ten_day)

        next_bday_month = findViewById(R.id.next_bday_month)
        next_bday_day = findViewById(R.id.next_bday_day)

        txt_tot_years = findViewById(R.id.txt_tot_years)
        txt_tot_months = findViewById(R.id.txt_tot_months)
        txt_tot_weeks = findViewById(R.id.txt_tot_weeks)
        txt_tot_days = findViewById(R.id.txt_tot_days)
        txt_tot_hours = findViewById(R.id.txt_tot_hours)
        txt_tot_min = findViewById(R.id.txt_tot_min)
        txt_tot_seconds = findViewById(R.id.txt_tot_seconds)

        val intent = intent
        if (intent != null) {
            val image_url = intent.getStringExtra("image_url")
            val age_name = intent.getStringExtra("name")
            // Expected as day/month/year separated by "/"; if the extra is missing, the null
            // reaches Age_Calculate, where years!! throws.
            val age_bdy = intent.getStringExtra("bady")
            val bady_anni_name = intent.getStringExtra("bady_anni_name")
            poss = intent.getIntExtra("poss", 0)
            txt_name.setText(age_name)
            txt_det_date.setText(age_bdy)
            txt_age_title.setText(bady_anni_name)
            actionBar.setTitle(age_name)

            // If the URL fails to load, the placeholder icon is shown; the image is center-cropped
            // first and then given 50-pixel rounded corners.
            Glide.with(this)
                .load(image_url)
                .error(resources.getDrawable(R.mipmap.profile_placeholder_icon))
                .transform(CenterCrop(), RoundedCorners(50))
                .into(img_det_profile_pic)

            // Runs only when an Intent is present, so the ad is requested after the age views are
            // filled.
            Age_Calculate(age_bdy)
            Load_Banner()
        }
    }

    /**
     * Builds the banner in code rather than in the layout. The container stays visible or hidden
     * according to the last listener callback: shown once an ad loads, removed from layout on
     * failure.
     */
    private fun Load_Banner() {
        adContainer = findViewById(R.id.banner_container)
        adView = AdView(this)
        adView.adUnitId = getString(R.string.Google_Banner_ID)
        adContainer.addView(adView)
        val adRequest = Utils.adRequest
        val adSize = Utils.getAdSize(this)
        // Size and unit ID are both set before loadAd, as AdView requires; loading is skipped
        // entirely when Utils.adRequest is null.
        adView.setAdSize(adSize)
        if (adRequest != null) {
            adView.loadAd(adRequest)
        }
        //add listener to adView
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adContainer.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adContainer.visibility = View.GONE
            }
        }
    }


    /**
     * Wrapping the icon gives a tintable drawable so the delete icon shows white; menu!! and
     * drawable!! throw if the menu or the icon is missing.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val drawable = menu!!.findItem(R.id.item_delete).icon
        val drawable1 = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(drawable1, ContextCompat.getColor(this, R.color.white))
        menu.findItem(R.id.item_delete).icon = drawable1
        return true
    }

    /**
     * Every value shown on the screen comes from here. Only the date string is input; everything
     * else is derived from it and from the current clock.
     */
    private fun Age_Calculate(age_bdy: String?) {
        // Splits on "/" into day, month and year at indices 0, 1 and 2. A string with fewer than
        // three parts makes get throw, and a non-numeric part makes parseInt throw
        // NumberFormatException.
        val bdy_split = age_bdy?.split("/".toRegex())?.toTypedArray()
        val day = bdy_split?.get(0)
        val month = bdy_split?.get(1)
        val years = bdy_split?.get(2)

        anni_calendar = Calendar.getInstance()
        today_calendar = Calendar.getInstance()

        one_calendar = Calendar.getInstance()
        two_calendar = Calendar.getInstance()
        three_calendar = Calendar.getInstance()
        four_calendar = Calendar.getInstance()
        five_calendar = Calendar.getInstance()
        six_calendar = Calendar.getInstance()
        seven_calendar = Calendar.getInstance()
        eight_calendar = Calendar.getInstance()
        nine_calendar = Calendar.getInstance()
        ten_calendar = Calendar.getInstance()

        // Each calendar keeps the time of day from getInstance, so anni_calendar and
        // today_calendar differ by whole days plus a few milliseconds. Calendar.MONTH is
        // zero-based, so the parsed 1-based month is given less one.
        anni_calendar!!.set(Calendar.YEAR, Integer.parseInt(years!!))
        anni_calendar!!.set(Calendar.MONTH, Integer.parseInt(month!!) - 1)
        // Calendar is lenient by default, so an impossible day rolls forward: day 31 in a 30-day
        // month becomes the 1st of the next month.
        anni_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day!!))

        // Only the years, months and days fields of the result are shown; the same years value is
        // reused for the totals below.
        val age = AgeCalculator.calculateAge(anni_calendar!!, today_calendar!!)
        val year = age.years
        val month_ = age.months
        val days_ = age.days
        txt_bday_year.setText("" + year)
        txt_bday_Month.setText("" + month_)
        txt_bday_days.setText("" + days_)
        Log.e("age_", "" + age)

        val now_calendar = Calendar.getInstance()
        // These formatters use the device's default locale, so the weekday and month names follow
        // the device language. "EEEE" gives the full weekday name.
        val weekday_df = SimpleDateFormat("EEEE")
        val day_df = SimpleDateFormat("dd")
        val month_df = SimpleDateFormat("MM")
        val year_df = SimpleDateFormat("yyyy")

        // Day and month are read back from the normalized calendar, not from the split string. An
        // input month of "08" therefore comes back as "08", but a rolled 31st of a 30-day month
        // comes back as the next month's 01.
        val current_day = day_df.format(anni_calendar!!.time)
        var current_annimonth = month_df.format(anni_calendar!!.time)
        var current_anni_year = year_df.format(anni_calendar!!.time)

        val annical = weekday_df.format(anni_calendar!!.time)

        var curr_year = year_df.format(today_calendar!!.time)

        Log.e("current_annimonth", "" + current_annimonth)

        // The upcoming anniversaries fall on the same day and month, from this year on
        val month_one = Integer.parseInt(current_annimonth) - 1
        // The first entry uses the current year even if that date has already passed this year.
        val year_one = Integer.parseInt(curr_year)
        Log.e("str", "" + year_one)
        one_calendar!!.set(Calendar.YEAR, year_one)
        one_calendar!!.set(Calendar.MONTH, month_one)
        // A 29 February date lands on 1 March in a non-leap year, because the lenient calendar
        // rolls it over.
        one_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_oneday = weekday_df.format(one_calendar!!.time)
        // A new "dd MMM yyyy" formatter is created for each entry; for the 8th of the eighth month
        // it prints "08 Aug" followed by the four-digit year.
        val sdf_onedate = SimpleDateFormat("dd MMM yyyy").format(one_calendar!!.time)

        Log.e("sdf_oneday", "" + sdf_oneday)
        Log.e("sdf_onedate_", "" + sdf_onedate)
        next_one_date.setText(sdf_onedate)
        next_one_day.setText(sdf_oneday)


        // The second entry is the following year, and it also serves as the countdown target below
        // once this year's date has passed.
        val year_two = Integer.parseInt(curr_year) + 1
        Log.e("str", "" + year_two)
        two_calendar!!.set(Calendar.YEAR, year_two)
        two_calendar!!.set(Calendar.MONTH, month_one)
        two_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_twoday = weekday_df.format(two_calendar!!.time)
        val sdf_onedate_two = SimpleDateFormat("dd MMM yyyy").format(two_calendar!!.time)

        Log.e("sdf_twoday", "" + sdf_twoday)
        Log.e("sdf_onedate_two_", "" + sdf_onedate_two)
        next_two_date.setText(sdf_onedate_two)
        next_two_day.setText(sdf_twoday)

        // The countdown is measured from now to this year's date in one_calendar, or to the
        // following year's in two_calendar once this year's has passed.
        val next_age = AgeCalculator.calculateAge(now_calendar, if (one_calendar!!.before(now_calendar)) two_calendar!! else one_calendar!!)
        Log.e("next_age", "" + next_age)
        // Only months and days of the countdown are displayed; its years part is not shown.
        // one_calendar got its time of day a moment before now_calendar, so when the date is today
        // it counts as passed and the countdown goes to next year.
        next_bday_month.setText("" + next_age.months)
        next_bday_day.setText("" + next_age.days)

        // The same steps repeat for the third through tenth entries with year offsets 2 through 9,
        // so the ten rows cover the current year and the nine after it.
        val year_three = Integer.parseInt(curr_year) + 2
        Log.e("str", "" + year_three)
        three_calendar!!.set(Calendar.YEAR, year_three)
        three_calendar!!.set(Calendar.MONTH, month_one)
        three_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_threeday = weekday_df.format(three_calendar!!.time)
        val sdf_onedate_three = SimpleDateFormat("dd MMM yyyy").format(three_calendar!!.time)

        Log.e("sdf_threeday", "" + sdf_threeday)
        Log.e("sdf_onedate_three", "" + sdf_onedate_three)
        next_three_date.setText(sdf_onedate_three)
        next_three_day.setText(sdf_threeday)


        val year_four = Integer.parseInt(curr_year) + 3
        Log.e("str_four", "" + year_four)
        four_calendar!!.set(Calendar.YEAR, year_four)
        four_calendar!!.set(Calendar.MONTH, month_one)
        four_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_fourday = weekday_df.format(four_calendar!!.time)
        val sdf_onedate_four = SimpleDateFormat("dd MMM yyyy").format(four_calendar!!.time)

        Log.e("sdf_fourday", "" + sdf_fourday)
        Log.e("sdf_onedate_four", "" + sdf_onedate_four)
        next_four_date.setText(sdf_onedate_four)
        next_four_day.setText(sdf_fourday)


        val year_five = Integer.parseInt(curr_year) + 4
        Log.e("str_five", "" + year_five)
        five_calendar!!.set(Calendar.YEAR, year_five)
        five_calendar!!.set(Calendar.MONTH, month_one)
        five_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_fiveday = weekday_df.format(five_calendar!!.time)
        val sdf_onedate_five = SimpleDateFormat("dd MMM yyyy").format(five_calendar!!.time)

        Log.e("sdf_fiveday", "" + sdf_fiveday)
        Log.e("sdf_onedate_five", "" + sdf_onedate_five)
        next_five_date.setText(sdf_onedate_five)
        next_five_day.setText(sdf_fiveday)


        val year_six = Integer.parseInt(curr_year) + 5
        Log.e("str_six", "" + year_six)
        six_calendar!!.set(Calendar.YEAR, year_six)
        six_calendar!!.set(Calendar.MONTH, month_one)
        six_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_sixday = weekday_df.format(six_calendar!!.time)
        val sdf_onedate_six = SimpleDateFormat("dd MMM yyyy").format(six_calendar!!.time)

        Log.e("sdf_sixday", "" + sdf_sixday)
        Log.e("sdf_onedate_six", "" + sdf_onedate_six)
        next_six_date.setText(sdf_onedate_six)
        next_six_day.setText(sdf_sixday)


        val year_seven = Integer.parseInt(curr_year) + 6
        Log.e("str_seven", "" + year_seven)
        seven_calendar!!.set(Calendar.YEAR, year_seven)
        seven_calendar!!.set(Calendar.MONTH, month_one)
        seven_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_sevenday = weekday_df.format(seven_calendar!!.time)
        val sdf_onedate_seven = SimpleDateFormat("dd MMM yyyy").format(seven_calendar!!.time)

        Log.e("sdf_sevenday", "" + sdf_sevenday)
        Log.e("sdf_onedate_seven", "" + sdf_onedate_seven)
        next_seven_date.setText(sdf_onedate_seven)
        next_seven_day.setText(sdf_sevenday)


        val year_eight = Integer.parseInt(curr_year) + 7
        Log.e("str_eight", "" + year_eight)
        eight_calendar!!.set(Calendar.YEAR, year_eight)
        eight_calendar!!.set(Calendar.MONTH, month_one)
        eight_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_eightday = weekday_df.format(eight_calendar!!.time)
        val sdf_onedate_eight = SimpleDateFormat("dd MMM yyyy").format(eight_calendar!!.time)

        Log.e("sdf_eightday", "" + sdf_eightday)
        Log.e("sdf_onedate_eight", "" + sdf_onedate_eight)
        next_eight_date.setText(sdf_onedate_eight)
        next_eight_day.setText(sdf_eightday)


        val year_nine = Integer.parseInt(curr_year) + 8
        Log.e("str_nine", "" + year_nine)
        nine_calendar!!.set(Calendar.YEAR, year_nine)
        nine_calendar!!.set(Calendar.MONTH, month_one)
        nine_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_nineday = weekday_df.format(nine_calendar!!.time)
        val sdf_onedate_nine = SimpleDateFormat("dd MMM yyyy").format(nine_calendar!!.time)

        Log.e("sdf_nineday", "" + sdf_nineday)
        Log.e("sdf_onedate_nine", "" + sdf_onedate_nine)
        next_nine_date.setText(sdf_onedate_nine)
        next_nine_day.setText(sdf_nineday)


        val year_ten = Integer.parseInt(curr_year) + 9
        Log.e("str_ten", "" + year_ten)
        ten_calendar!!.set(Calendar.YEAR, year_ten)
        ten_calendar!!.set(Calendar.MONTH, month_one)
        ten_calendar!!.set(Calendar.DAY_OF_MONTH, Integer.parseInt(current_day))
        val sdf_tenday = weekday_df.format(ten_calendar!!.time)
        val sdf_onedate_ten = SimpleDateFormat("dd MMM yyyy").format(ten_calendar!!.time)

        Log.e("sdf_tenday", "" + sdf_tenday)
        Log.e("sdf_onedate_ten", "" + sdf_onedate_ten)
        next_ten_date.setText(sdf_onedate_ten)
        next_ten_day.setText(sdf_tenday)

        // Whole months lived: 25 years and 3 months gives 25 * 12 + 3 = 303.
        val count_tot_months = (year * 12) + month_
        Log.e("count_tot_months_", "" + count_tot_months)

        // Both calendars kept their time of day from getInstance, so the millisecond gap is whole
        // days plus the few milliseconds between the two getInstance calls.
        val start_ = anni_calendar!!.getTimeInMillis()
        val end = today_calendar!!.getTimeInMillis()
        // Integer division floors each total. Ten days is 864000 seconds, giving 10 days, 240
        // hours, 14400 minutes and 1 week.
        val seconds = (end - start_) / 1000
        val days_cal = seconds / 86400
        val hours = seconds / 3600
        val minutes = seconds / 60
        val weeks = days_cal / 7

        // The years total repeats the value already shown in txt_bday_year.
        txt_tot_years.setText("" + year)
        txt_tot_months.setText("" + count_tot_months)
        txt_tot_weeks.setText("" + weeks)
        txt_tot_days.setText("" + days_cal)
        txt_tot_hours.setText("" + hours)
        txt_tot_min.setText("" + minutes)
        txt_tot_seconds.setText("" + seconds)
    }

    /**
     * Returns true for the two handled items so the framework stops processing them; anything else
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                // The Up arrow in the action bar behaves like the back button, returning to the
                // previous screen without setting a result.
                onBackPressed()
                true
            }
            R.id.item_delete -> {
                Open_Delete_Dialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * setCancelable(false) stops back presses and outside taps from dismissing the dialog, so one
     * of the two buttons must be chosen.
     */
    private fun Open_Delete_Dialog() {
        val builder = AlertDialog.Builder(this)
        //Builder is a static class of AlertDialog
        builder.setTitle("Delete") //Title
        builder.setMessage("Do You Want Delete Calculate Age Histroy?")
            .setCancelable(false)
            .setPositiveButton("Delete") { dialog: DialogInterface?, which: Int ->
                // Hand the position to delete back to the caller
                val intent = Intent()
                intent.putExtra("is_delete", true)
                intent.putExtra("delete_poss", poss)
                // The result set here reaches the caller only if this activity was started for a
                // result; finish() closes this screen right after.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            .setNegativeButton("Cancel") { dialog: DialogInterface?, which: Int ->
                // If user click no then dialog box is canceled.
                dialog!!.cancel()
            }
        // create builds the dialog with both button handlers attached; show puts it on screen.
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
