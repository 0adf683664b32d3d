/*
 * Runs an age calculator screen. The user picks a start date (a birthday or an anniversary) and an
 * as-of date, and the fragment fills labels with the age in years, months and days, totals from
 * months down to seconds, a countdown to the next recurrence, and ten yearly recurrence dates with
 * their weekdays. All shared state lives in the Calendar fields: the two date pickers write
 * today_calendar and anni_calendar, and Calculate_Age reads both and rewrites the ten row
 * calendars. The save button opens a bottom sheet that appends a Person to a Gson-encoded list in
 * the default SharedPreferences. The Person can carry a photo chosen through ImagePicker, whose
 * result comes back through onActivityResult.
 */
package com.fennefen.agecalculator.Fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fennefen.agecalculator.R
import com.fennefen.agecalculator.ui.Temp.AgeCalculator
import com.fennefen.agecalculator.ui.Temp.Person
import com.fennefen.agecalculator.ui.Temp.Utils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fragment handles clicks for all four interactive views itself, so every view registered in
 * onCreateView needs a matching id branch in onClick.
 */
class Age_Cal_Fragment : Fragment(),View.OnClickListener {
    lateinit var edt_date: TextView
    lateinit var edt_month: TextView
    lateinit var edt_year: TextView
    lateinit var edt_today_cal: LinearLayout
    /**
     * This is the as-of date. It starts as the moment the view is created and changes only through
     * the first date picker. Its time of day is never reset, so that time feeds the millisecond
     * totals.
     */
    var today_calendar: Calendar? = null
    /**
     * This is the date the age is measured from. Set_Anni_Bady_Date sets it to a fixed default and
     * the second picker changes it. Both the displayed age and the date stored with a saved Person
     * come from it.
     */
    var anni_calendar: Calendar? = null
    /**
     * one_calendar through ten_calendar hold ten consecutive yearly recurrences of anni_calendar's
     * day and month. They are mutated in place on every recalculation and never recreated, so
     * fields that are not set, such as the time of day, keep their creation values.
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
    lateinit var img_bd_anni_cal: LinearLayout
    lateinit var txt_bd_anni_day: TextView
    lateinit var txt_bd_anni_date: TextView
    lateinit var txt_bd_anni_month: TextView
    lateinit var txt_bd_anni_year: TextView
    lateinit var btn_age_calculate: Button
    lateinit var btn_save: Button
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
    lateinit var txt_today_day: TextView
    /**
     * This points at the image view of the most recently opened bottom sheet, so onActivityResult
     * draws the picked photo into that sheet.
     */
    lateinit var profile_img: ImageView
    /**
     * This holds the path of the last image ImagePicker returned to this fragment. It is empty
     * until a pick succeeds, and it keeps that value for any later sheet opened in the same
     * fragment.
     */
    var filePath = ""
    /**
     * This is a decoded copy of the stored list. The save handler reloads the list from
     * preferences before appending, so this copy is not the one that gets written.
     */
    var personArrayList: ArrayList<Person>? = null
    val datePickerDialog: DatePickerDialog? = null
    /**
     * The banner view is created in Load_Banner and stays null until that runs.
     */
    var adView: AdView? = null
    lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * The section number goes into the arguments Bundle, which the framework restores when it
         * recreates the fragment. Nothing in this class reads it back.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): Age_Cal_Fragment {
            return Age_Cal_Fragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.age_cal_fragment, container, false)

        // Each Calendar starts at the current instant. They must all exist before the Set_ and
        // Calculate_ calls below, because those calls dereference them with !!.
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

        //Calendar
        txt_today_day = root.findViewById(R.id.txt_today_day)
        edt_date = root.findViewById(R.id.edt_date)
        edt_month = root.findViewById(R.id.edt_month)
        edt_year = root.findViewById(R.id.edt_year)
        txt_bd_anni_day = root.findViewById(R.id.txt_bd_anni_day)
        edt_today_cal = root.findViewById(R.id.edt_today_cal)
        txt_bd_anni_date = root.findViewById(R.id.txt_bd_anni_date)
        txt_bd_anni_month = root.findViewById(R.id.txt_bd_anni_month)
        txt_bd_anni_year = root.findViewById(R.id.txt_bd_anni_year)
        img_bd_anni_cal = root.findViewById(R.id.img_bd_anni_cal)
        btn_age_calculate = root.findViewById(R.id.btn_age_calculate)
        btn_save = root.findViewById(R.id.btn_save)

        //Age Calculator
        txt_bday_year = root.findViewById(R.id.txt_bday_year)
        txt_bday_Month = root.findViewById(R.id.txt_bday_Month)
        txt_bday_days = root.findViewById(R.id.txt_bday_days)

        //Next Birthday Calculator
        next_one_date = root.findViewById(R.id.next_one_date)
        next_two_date = root.findViewById(R.id.next_two_date)
        next_three_date = root.findViewById(R.id.next_three_date)
        next_four_date = root.findViewById(R.id.next_four_date)
        next_five_date = root.findViewById(R.id.next_five_date)
        next_six_date = root.findViewById(R.id.next_six_date)
        next_seven_date = root.findViewById(R.id.next_seven_date)
        next_eight_date = root.findViewById(R.id.next_eight_date)
        next_nine_date = root.findViewById(R.id.next_nine_date)
        next_ten_date = root.findViewById(R.id.next_ten_date)
        next_one_day = root.findViewById(R.id.next_one_day)
        next_two_day = root.findViewById(R.id.next_two_day)
        next_three_day = root.findViewById(R.id.next_three_day)
        next_four_day = root.findViewById(R.id.next_four_day)
        next_five_day = root.findViewById(R.id.next_five_day)
        next_six_day = root.findViewById(R.id.next_six_day)
        next_seven_day = root.findViewById(R.id.next_seven_day)
        next_eight_day = root.findViewById(R.id.next_eight_day)
        next_nine_day = root.findViewById(R.id.next_nine_day)
        next_ten_day = root.findViewById(R.id.next_ten_day)
        next_bday_month = root.findViewById(R.id.next_bday_month)
        next_bday_day = root.findViewById(R.id.next_bday_day)

        txt_tot_years = root.findViewById(R.id.txt_tot_years)
        txt_tot_months = root.findViewById(R.id.txt_tot_months)
        txt_tot_weeks = root.findViewById(R.id.txt_tot_weeks)
        txt_tot_days = root.findViewById(R.id.txt_tot_days)
        txt_tot_hours = root.findViewById(R.id.txt_tot_hours)
        txt_tot_min = root.findViewById(R.id.txt_tot_min)
        txt_tot_seconds = root.findViewById(R.id.txt_tot_seconds)

        // All four listeners route to onClick, which tells the views apart by id.
        edt_today_cal.setOnClickListener(this)
        img_bd_anni_cal.setOnClickListener(this)
        btn_age_calculate.setOnClickListener(this)
        btn_save.setOnClickListener(this)

        // The order matters. Set_Anni_Bady_Date reads the year from today_calendar, and
        // Calculate_Age needs anni_calendar set to its default. Calculate_Age then rewrites the
        // ten rows that Set_Anni_Bady_Date just filled, using year offsets 0 to 9 in place of 1 to
        // 10.
        Set_Today_Date()
        Set_Anni_Bady_Date()
        Calculate_Age()

        val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val gson = Gson()
        personArrayList = ArrayList()
        // When nothing has been saved yet, the empty default string comes back, and Gson decodes
        // empty input to null. The null check below depends on that.
        val json = pref.getString("personlist", "")
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Person
        // objects rather than plain maps.
        val type = object : TypeToken<List<Person?>?>() {}.type
        personArrayList = gson.fromJson(json, type)
        if (personArrayList != null) {
            Log.e("personArrayList", "" + personArrayList!!.size)
        }

        Load_Banner(root)
        return root
    }

    private fun Load_Banner(root: View) {
        // This must run while the fragment is attached, because the AdView and the ad size are
        // built from the host activity through !!.
        adContainer = root.findViewById(R.id.banner_container)
        adView = activity?.let { AdView(it) }
        // The ad unit id comes from a string resource, so it can change without touching this
        // code.
        adView!!.adUnitId = getString(R.string.Google_Banner_ID)
        adContainer.addView(adView)
        val adRequest = Utils.adRequest
        // Utils.getAdSize picks the size from the activity; the size must be set before loadAd is
        // called below.
        val adSize = activity?.let { Utils.getAdSize(it) }!!
        adView!!.setAdSize(adSize)
        // An ad is requested only when Utils supplies a request object; otherwise the view stays
        // empty.
        if (adRequest != null) {
            adView!!.loadAd(adRequest)
        }
        // The listener sets the container to VISIBLE once an ad arrives and to GONE on failure, so
        // a failed load leaves no blank space.
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adContainer.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                adContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Each call builds a fresh sheet. The date shown and saved is anni_calendar as it stood when
     * the sheet opened, because mDay, mMonth and mYear are captured once below and reused by the
     * save click.
     */
    private fun Open_Bottom_sheet() {
        val factory = layoutInflater
        // The sheet is inflated with a null parent because the BottomSheetDialog hosts it through
        // setContentView.
        val bottom_sheet = factory.inflate(R.layout.age_save_bottom_sheet, null)
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(bottom_sheet)
        val spinner = bottom_sheet.findViewById<Spinner>(R.id.spinner)
        val bottom_edt_date = bottom_sheet.findViewById<TextView>(R.id.bottom_edt_date)
        val bottom_edt_month = bottom_sheet.findViewById<TextView>(R.id.bottom_edt_month)
        val bottom_edt_year = bottom_sheet.findViewById<TextView>(R.id.bottom_edt_year)
        val bottom_txt_today_day = bottom_sheet.findViewById<TextView>(R.id.bottom_txt_today_day)
        // The field is reassigned on every open, so a later image result goes to this sheet's
        // image view rather than an earlier one.
        profile_img = bottom_sheet.findViewById(R.id.profile_img)
         val btn_age_cancel = bottom_sheet.findViewById<Button>(R.id.btn_age_cancel)
        val btn_age_save = bottom_sheet.findViewById<Button>(R.id.btn_age_save)
        val edt_age_name = bottom_sheet.findViewById<EditText>(R.id.edt_age_name)
        // Cancel only dismisses the dialog; nothing is written and filePath keeps its value.
        btn_age_cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        profile_img.setOnClickListener(View.OnClickListener {

            // The picker is started with the fragment, not the activity, so its result is
            // delivered to this fragment's onActivityResult. It crops and compresses the image and
            // limits the result to 1080 by 1080.
            ImagePicker.with(this@Age_Cal_Fragment)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start()

        })

        // EEEE gives the full weekday name in the default locale. dd, MM and yyyy give zero-padded
        // numbers, so the default start date reads 25, 01 and 1990.
        val sdf = SimpleDateFormat("EEEE")
        val day_df = SimpleDateFormat("dd")
        val month_df = SimpleDateFormat("MM")
        val mYear_df = SimpleDateFormat("yyyy")

        val mDay = day_df.format(anni_calendar!!.time)
        val mMonth = month_df.format(anni_calendar!!.time)
        val mYear = mYear_df.format(anni_calendar!!.time)
        val mWeekday = sdf.format(anni_calendar!!.time)



        bottom_edt_date.text = mDay
        bottom_edt_month.text = "" + mMonth
        bottom_edt_year.text = mYear
        bottom_txt_today_day.text = mWeekday


        // The save click closes the sheet only when a name is entered. An empty name puts an error
        // on the field and leaves the sheet open.
        btn_age_save.setOnClickListener {

            // The date is stored as day/month/year text, for example 25/01/1990 for the default
            // date.
            val full_date = "" + mDay + "/" + mMonth + "/" + mYear
            val full_name = edt_age_name.text.toString()
            // If the user never touches the spinner, this reads the first option, Birthday,
            // because the adapter is attached before the sheet is shown.
            val spinner_selected = spinner.selectedItem.toString()
            if (!TextUtils.isEmpty(full_name)) {
                Log.e("filePath", "" + filePath)
                Log.e("full_date", "" + full_date)
                Log.e("full_name", "" + full_name)
                Log.e("spinner_selected", "" + spinner_selected)

                val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                val gson = Gson()
                // The list is read again just before writing, so entries saved from earlier sheets
                // are kept. A missing entry decodes to null and is replaced by an empty list.
                personArrayList = ArrayList()
                val json = pref.getString("personlist", "")
                val type = object : TypeToken<List<Person?>?>() {}.type
                personArrayList = gson.fromJson(json, type)
                if (personArrayList == null) {
                    personArrayList = ArrayList()
                }
                val person = Person()
                person.full_date = full_date
                person.name = full_name
                person.bady_anni_name = spinner_selected
                // This is empty when no photo has been picked in this fragment.
                person.profile_url = filePath
                // The age is copied from the years label as last shown, so the saved value comes
                // from the most recent Calculate_Age run and is not recomputed here.
                person.persion_age=txt_bday_year.text.toString()
                // The countdown labels are joined into text; labels 3 and 12 give "3 months 12
                // days".
                person.next_bady_month_days=next_bday_month.text.toString() + " months " + next_bday_day.text.toString()  + " days"
                personArrayList!!.add(person)
                val editor = PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
                editor.putString("personlist", Gson().toJson(personArrayList))
                // commit writes synchronously, so the list is on disk before the sheet closes.
                editor.commit()
                dialog.dismiss()
            } else {
                edt_age_name.error = "Please Enter Name!"
            }

        }

        // These two strings are the only values bady_anni_name can receive from this sheet.
        val list: MutableList<String> = ArrayList()
        list.add("Birthday")
        list.add("Anniversary")

        val adapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_item, list
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The adapter is attached before show(), so the spinner already has a selection when the
        // save click reads it.
        spinner.adapter = adapter
        dialog.show()
    }

    /**
     * requestCode is not checked, so any activity result delivered to this fragment is treated as
     * an image pick. The OK branch writes into profile_img, which only Open_Bottom_sheet binds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data?.data
            // Glide loads the returned file and shows the placeholder icon if loading fails. It
            // center-crops the image, then rounds its corners with a 50-pixel radius.
            Glide.with(this)
                .load(ImagePicker.getFile(data)!!)
                .error(resources.getDrawable(R.mipmap.profile_placeholder_icon))
                .transform(CenterCrop(), RoundedCorners(50))
                .into(profile_img)
            // The path is kept in the field so the save click can store it with the Person.
            filePath = ImagePicker.getFilePath(data)!!
            Log.e("filePath", "" + filePath)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(requireActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /*Next Age Calculate*/
    private fun Calculate_Age() {
        // The age from anni_calendar to today_calendar comes from AgeCalculator as years, months
        // and days, and each part goes to its own label.
        val age = AgeCalculator.calculateAge(anni_calendar!!, today_calendar!!)
        val year = age.years
        val month = age.months
        val days = age.days

        txt_bday_year.text = "" + year
        txt_bday_Month.text = "" + month
        txt_bday_days.text = "" + days
        Log.e("age_", "" + age)

        // Calendar for One
        val now_calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("EEEE")
        val day_df = SimpleDateFormat("dd")
        val month_df = SimpleDateFormat("MM")
        val mYear_df = SimpleDateFormat("yyyy")

        val mDay = day_df.format(anni_calendar!!.time)
        val mMonth = month_df.format(anni_calendar!!.time)
        val mYear = mYear_df.format(anni_calendar!!.time)
        val mWeekday = sdf.format(anni_calendar!!.time)
        val today_year = mYear_df.format(today_calendar!!.time)
        Log.e("current_annimonth", "" + mMonth)

        // The MM text counts months from 1, but Calendar.MONTH counts from 0, so "01" becomes 0
        // for January.
        val start_month = mMonth.toInt() - 1
        // Row one uses today_calendar's own year, so when the as-of date falls after the
        // anniversary in that year, row one shows a date already passed. Rows two to ten add 1 to
        // 9 years.
        var start_year = today_year.toInt()


        Log.e("str", "" + start_year)
        // The fields are set year, then month, then day on a lenient Calendar. A 29 February start
        // therefore rolls over to 1 March in a non-leap target year when the time is read.
        one_calendar!!.set(Calendar.YEAR, start_year)
        one_calendar!!.set(Calendar.MONTH, start_month)
        one_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())
        // The start date's weekday label is refreshed here, because the second picker's handler
        // sets only day, month and year.
        txt_bd_anni_day.text = mWeekday
        // This format gives text such as 25 Jan 1990, with the month abbreviation taken from the
        // default locale.
        val sdf_date_one = SimpleDateFormat("dd MMM yyyy")
        val sdf_onedate = sdf_date_one.format(one_calendar!!.time)
        val sdf_oneday = sdf.format(one_calendar!!.time)
        Log.e("sdf_oneday", "" + sdf_oneday)
        Log.e("sdf_onedate_", "" + sdf_onedate)

        next_one_date.text = sdf_onedate
        next_one_day.text = sdf_oneday



        //Calendar For Two
        start_year = today_year.toInt() + 1
        // Row two is always one year after row one and is the countdown's target once row one has
        // passed.
        Log.e("str", "" + start_year)
        two_calendar!!.set(Calendar.YEAR, start_year)
        two_calendar!!.set(Calendar.MONTH, start_month)
        two_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_two = sdf_date_one.format(two_calendar!!.time)
        val sdf_twoday = sdf.format(two_calendar!!.time)
        Log.e("sdf_twoday", "" + sdf_twoday)
        Log.e("sdf_onedate_two_", "" + sdf_two)
        next_two_date.text = sdf_two
        next_two_day.text = sdf_twoday

        // now_calendar is the real current moment, not today_calendar, so the countdown ignores a
        // "today" chosen in the picker. Once row one's date has passed, it counts to row two's.
        val next_age = AgeCalculator.calculateAge(now_calendar, if (one_calendar!!.before(now_calendar)) two_calendar!! else one_calendar!!)
        Log.e("next_age", "" + next_age)
        // Only the months and days parts of the countdown are displayed.
        next_bday_month.text = "" + next_age.months
        next_bday_day.text = "" + next_age.days
        //Calendar For Three
        start_year = today_year.toInt() + 2
        Log.e("str", "" + start_year)
        three_calendar!!.set(Calendar.YEAR, start_year)
        three_calendar!!.set(Calendar.MONTH, start_month)
        three_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_three = sdf_date_one.format(three_calendar!!.time)
        val sdf_threeday = sdf.format(three_calendar!!.time)
        Log.e("sdf_threeday", "" + sdf_threeday)
        Log.e("sdf_onedate_three", "" + sdf_three)
        next_three_date.text = sdf_three
        next_three_day.text = sdf_threeday

        //Calendar For Four
        start_year = today_year.toInt() + 3
        Log.e("str_four", "" + start_year)
        four_calendar!!.set(Calendar.YEAR, start_year)
        four_calendar!!.set(Calendar.MONTH, start_month)
        four_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_four = sdf_date_one.format(four_calendar!!.time)
        val sdf_fourday = sdf.format(four_calendar!!.time)
        Log.e("sdf_fourday", "" + sdf_fourday)
        Log.e("sdf_onedate_four", "" + sdf_four)
        next_four_date.text = sdf_four
        next_four_day.text = sdf_fourday

        //calendar For Five
        start_year = today_year.toInt() + 4
        Log.e("str_five", "" + start_year)
        five_calendar!!.set(Calendar.YEAR, start_year)
        five_calendar!!.set(Calendar.MONTH, start_month)
        five_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_five = sdf_date_one.format(five_calendar!!.time)
        val sdf_fiveday = sdf.format(five_calendar!!.time)
        Log.e("sdf_fiveday", "" + sdf_fiveday)
        Log.e("sdf_onedate_five", "" + sdf_five)
        next_five_date.text = sdf_five
        next_five_day.text = sdf_fiveday

        //Calendar For six
        start_year = today_year.toInt() + 5
        Log.e("str_six", "" + start_year)
        six_calendar!!.set(Calendar.YEAR, start_year)
        six_calendar!!.set(Calendar.MONTH, start_month)
        six_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_six = sdf_date_one.format(six_calendar!!.time)
        val sdf_sixday = sdf.format(six_calendar!!.time)
        Log.e("sdf_sixday", "" + sdf_sixday)
        Log.e("sdf_onedate_six", "" + sdf_six)
        next_six_date.text = sdf_six
        next_six_day.text = sdf_sixday

        //Calendar for seven
        start_year = today_year.toInt() + 6
        Log.e("str_seven", "" + start_year)
        seven_calendar!!.set(Calendar.YEAR, start_year)
        seven_calendar!!.set(Calendar.MONTH, start_month)
        seven_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())
        val sdf_seven = sdf_date_one.format(seven_calendar!!.time)
        val sdf_sevenday = sdf.format(seven_calendar!!.time)
        Log.e("sdf_sevenday", "" + sdf_sevenday)
        Log.e("sdf_onedate_seven", "" + sdf_seven)
        next_seven_date.text = sdf_seven
        next_seven_day.text = sdf_sevenday
        //Calendar for Eight
        start_year = today_year.toInt() + 7
        Log.e("str_eight", "" + start_year)
        eight_calendar!!.set(Calendar.YEAR, start_year)
        eight_calendar!!.set(Calendar.MONTH, start_month)
        eight_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())
        val sdf_eight = sdf_date_one.format(eight_calendar!!.time)
        val sdf_eightday = sdf.format(eight_calendar!!.time)
        Log.e("sdf_eightday", "" + sdf_eightday)
        Log.e("sdf_onedate_eight", "" + sdf_eight)
        next_eight_date.text = sdf_eight
        next_eight_day.text = sdf_eightday
//Calendar for nine
        start_year = today_year.toInt() + 8
        Log.e("str_nine", "" + start_year)
        nine_calendar!!.set(Calendar.YEAR, start_year)
        nine_calendar!!.set(Calendar.MONTH, start_month)
        nine_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_nine = sdf_date_one.format(nine_calendar!!.time)
        val sdf_nineday = sdf.format(nine_calendar!!.time)
        Log.e("sdf_nineday", "" + sdf_nineday)
        Log.e("sdf_onedate_nine", "" + sdf_nine)
        next_nine_date.text = sdf_nine
        next_nine_day.text = sdf_nineday


//Calendar for ten
        start_year = today_year.toInt() + 9
        Log.e("str_ten", "" + start_year)
        ten_calendar!!.set(Calendar.YEAR, start_year)
        ten_calendar!!.set(Calendar.MONTH, start_month)
        ten_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_ten = sdf_date_one.format(ten_calendar!!.time)
        val sdf_tenday = sdf.format(ten_calendar!!.time)
        Log.e("sdf_tenday", "" + sdf_tenday)
        Log.e("sdf_onedate_ten", "" + sdf_ten)
        next_ten_date.text = sdf_ten
        next_ten_day.text = sdf_tenday

        // Calculate Total and Months
        val count_tot_months = year * 12 + month
        Log.e("count_tot_months_", "" + count_tot_months)

        //calculate difference between two dates
        val TotalseconddiffrenceLong: Long
        val TotaldaydiffrenceLong: Long
        val TotalhourdiffrenceLong: Long
        val TotalweekdiffrenceLong: Long

        // These totals come from the raw millisecond gap, not from AgeCalculator, so any
        // difference in time of day between the two calendars counts. If the start is after the
        // as-of date, every total comes out negative.
        val startOftheday = anni_calendar!!.timeInMillis
        val endOfthedays = today_calendar!!.timeInMillis
        val timeRemaining = endOfthedays - startOftheday
        // Whole seconds, with any leftover milliseconds dropped.
        TotalseconddiffrenceLong = timeRemaining / 1000
        // Whole days: 86 400 000 ms gives 1.
        TotaldaydiffrenceLong = timeRemaining / 1000 / 3600 / 24

        // Whole hours: 86 400 s / 60 / 60 = 24.
        TotalhourdiffrenceLong = TotalseconddiffrenceLong / 60 / 60
        // Weeks are whole days divided by 7 with the remainder dropped, so 10 000 days gives 1428.
        TotalweekdiffrenceLong = (timeRemaining / 1000 / 3600 / 24) / 7

        //Set One By One All Details
        txt_tot_years.text = "" + year
        txt_tot_months.text = "" + count_tot_months
        txt_tot_weeks.text = "" + TotalweekdiffrenceLong
        txt_tot_days.text = "" + TotaldaydiffrenceLong
        txt_tot_hours.text = "" + TotalhourdiffrenceLong
        // Minutes are derived from seconds, so 600 seconds gives 10.
        txt_tot_min.text = "" + TotalseconddiffrenceLong / 60
        txt_tot_seconds.text = "" + TotalseconddiffrenceLong



    }

    // Set Birthday And Annyversary Date
    private fun Set_Anni_Bady_Date() {
        // The default start date is 25 January 1990; month 0 means January because Calendar.MONTH
        // counts from 0.
        anni_calendar!![Calendar.YEAR] = 1990
        anni_calendar!![Calendar.MONTH] = 0
        anni_calendar!![Calendar.DAY_OF_MONTH] = 25

        val sdf = SimpleDateFormat("EEEE")
        val day_df = SimpleDateFormat("dd")
        val month_df = SimpleDateFormat("MM")
        val mYear_df = SimpleDateFormat("yyyy")

        val mDay = day_df.format(anni_calendar!!.time)
        val mMonth = month_df.format(anni_calendar!!.time)
        val mYear = mYear_df.format(anni_calendar!!.time)
        val mWeekday = sdf.format(anni_calendar!!.time)
        val today_year = mYear_df.format(today_calendar!!.time)

        //set_annivarsary_date
        Log.e("current_annimonth", "" + mMonth)

        val start_month = mMonth.toInt() - 1

        // This fills the start-date labels, including the weekday label.
        txt_bd_anni_date.text = mDay
        txt_bd_anni_month.text = "" + mMonth
        txt_bd_anni_year.text = mYear
        txt_bd_anni_day.text = mWeekday

        // Here the rows are offset 1 to 10 from today's year. In onCreateView, Calculate_Age runs
        // next and overwrites them with offsets 0 to 9.
        var start_year = 1 + today_year.toInt()

        // Calendar for One
        Log.e("str", "" + start_year)
        one_calendar!!.set(Calendar.YEAR, start_year)
        one_calendar!!.set(Calendar.MONTH, start_month)
        one_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_date_one = SimpleDateFormat("dd MMM yyyy")
        val sdf_onedate = sdf_date_one.format(one_calendar!!.time)
        val sdf_oneday = sdf.format(one_calendar!!.time)
        Log.e("sdf_oneday", "" + sdf_oneday)
        Log.e("sdf_onedate_", "" + sdf_onedate)
        next_one_date.text = sdf_onedate
        next_one_day.text = sdf_oneday

        //Calendar For Two
        start_year = today_year.toInt() + 2
        Log.e("str", "" + start_year)
        two_calendar!!.set(Calendar.YEAR, start_year)
        two_calendar!!.set(Calendar.MONTH, start_month)
        two_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_two = sdf_date_one.format(two_calendar!!.time)
        val sdf_twoday = sdf.format(two_calendar!!.time)
        Log.e("sdf_twoday", "" + sdf_twoday)
        Log.e("sdf_onedate_two_", "" + sdf_two)
        next_two_date.text = sdf_two
        next_two_day.text = sdf_twoday

        //Calendar For Three
        start_year = today_year.toInt() + 3
        Log.e("str", "" + start_year)
        three_calendar!!.set(Calendar.YEAR, start_year)
        three_calendar!!.set(Calendar.MONTH, start_month)
        three_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_three = sdf_date_one.format(three_calendar!!.time)
        val sdf_threeday = sdf.format(three_calendar!!.time)
        Log.e("sdf_threeday", "" + sdf_threeday)
        Log.e("sdf_onedate_three", "" + sdf_three)
        next_three_date.text = sdf_three
        next_three_day.text = sdf_threeday
        //Calendar For Four
        start_year = today_year.toInt() + 4
        Log.e("str_four", "" + start_year)
        four_calendar!!.set(Calendar.YEAR, start_year)
        four_calendar!!.set(Calendar.MONTH, start_month)
        four_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_four = sdf_date_one.format(four_calendar!!.time)
        val sdf_fourday = sdf.format(four_calendar!!.time)
        Log.e("sdf_fourday", "" + sdf_fourday)
        Log.e("sdf_onedate_four", "" + sdf_four)
        next_four_date.text = sdf_four
        next_four_day.text = sdf_fourday

        //calendar For Five
        start_year = today_year.toInt() + 5
        Log.e("str_five", "" + start_year)
        five_calendar!!.set(Calendar.YEAR, start_year)
        five_calendar!!.set(Calendar.MONTH, start_month)
        five_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_five = sdf_date_one.format(five_calendar!!.time)
        val sdf_fiveday = sdf.format(five_calendar!!.time)
        Log.e("sdf_fiveday", "" + sdf_fiveday)
        Log.e("sdf_onedate_five", "" + sdf_five)
        next_five_date.text = sdf_five
        next_five_day.text = sdf_fiveday

        //Calendar For six
        start_year = today_year.toInt() + 6
        Log.e("str_six", "" + start_year)
        six_calendar!!.set(Calendar.YEAR, start_year)
        six_calendar!!.set(Calendar.MONTH, start_month)
        six_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_six = sdf_date_one.format(six_calendar!!.time)
        val sdf_sixday = sdf.format(six_calendar!!.time)
        Log.e("sdf_sixday", "" + sdf_sixday)
        Log.e("sdf_onedate_six", "" + sdf_six)
        next_six_date.text = sdf_six
        next_six_day.text = sdf_sixday


        //Calendar for seven
        start_year = today_year.toInt() + 7
        Log.e("str_seven", "" + start_year)
        seven_calendar!!.set(Calendar.YEAR, start_year)
        seven_calendar!!.set(Calendar.MONTH, start_month)
        seven_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())
        val sdf_seven = sdf_date_one.format(seven_calendar!!.time)
        val sdf_sevenday = sdf.format(seven_calendar!!.time)
        Log.e("sdf_sevenday", "" + sdf_sevenday)
        Log.e("sdf_onedate_seven", "" + sdf_seven)
        next_seven_date.text = sdf_seven
        next_seven_day.text = sdf_sevenday
        //Calendar for Eight
        start_year = today_year.toInt() + 8
        Log.e("str_eight", "" + start_year)
        eight_calendar!!.set(Calendar.YEAR, start_year)
        eight_calendar!!.set(Calendar.MONTH, start_month)
        eight_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())
        val sdf_eight = sdf_date_one.format(eight_calendar!!.time)
        val sdf_eightday = sdf.format(eight_calendar!!.time)
        Log.e("sdf_eightday", "" + sdf_eightday)
        Log.e("sdf_onedate_eight", "" + sdf_eight)
        next_eight_date.text = sdf_eight
        next_eight_day.text = sdf_eightday
//Calendar for nine
        start_year = today_year.toInt() + 9
        Log.e("str_nine", "" + start_year)
        nine_calendar!!.set(Calendar.YEAR, start_year)
        nine_calendar!!.set(Calendar.MONTH, start_month)
        nine_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_nine = sdf_date_one.format(nine_calendar!!.time)
        val sdf_nineday = sdf.format(nine_calendar!!.time)
        Log.e("sdf_nineday", "" + sdf_nineday)
        Log.e("sdf_onedate_nine", "" + sdf_nine)
        next_nine_date.text = sdf_nine
        next_nine_day.text = sdf_nineday


//Calendar for ten
        start_year = today_year.toInt() + 10
        Log.e("str_ten", "" + start_year)
        ten_calendar!!.set(Calendar.YEAR, start_year)
        ten_calendar!!.set(Calendar.MONTH, start_month)
        ten_calendar!!.set(Calendar.DAY_OF_MONTH, mDay.toInt())

        val sdf_ten = sdf_date_one.format(ten_calendar!!.time)
        val sdf_tenday = sdf.format(ten_calendar!!.time)
        Log.e("sdf_tenday", "" + sdf_tenday)
        Log.e("sdf_onedate_ten", "" + sdf_ten)
        next_ten_date.text = sdf_ten
        next_ten_day.text = sdf_tenday
    }

    // Set Today Current Date
    private fun Set_Today_Date() {
        // This copies today_calendar into the as-of labels. The first picker's handler in onClick
        // repeats the same formatting whenever that date changes.
        val sdf = SimpleDateFormat("EEEE")
        val day_df = SimpleDateFormat("dd")
        val month_df = SimpleDateFormat("MM")
        val mYear_df = SimpleDateFormat("yyyy")

        val mDay = day_df.format(today_calendar!!.time)
        val mMonth = month_df.format(today_calendar!!.time)
        val mYear = mYear_df.format(today_calendar!!.time)
        val mWeekday = sdf.format(today_calendar!!.time)
        txt_today_day.text = mWeekday
        edt_date.text = mDay
        edt_month.text = "" + mMonth
        edt_year.text = mYear
        Log.e("current_Date", "$mWeekday:$mDay:$mMonth:$mYear")
    }

    //Click Event
    override fun onClick(v: View?) {
        // The handler dispatches on view id, and each branch checks the nullable parameter first.
        if (v != null && v.id == R.id.edt_today_cal) {
            // The dialog opens on today_calendar's current date. Picking a date only updates the
            // labels, so the age changes only when the calculate button runs Calculate_Age.
            val datpic = DatePickerDialog(
                requireActivity(),
                OnDateSetListener { _, year, month, dayOfMonth ->

                    today_calendar!!.set(Calendar.YEAR, year)
                    // month is already 0-based, matching Calendar.MONTH, so no −1 is needed here,
                    // unlike the "MM" text elsewhere.
                    today_calendar!!.set(Calendar.MONTH, month)
                    today_calendar!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    val sdf = SimpleDateFormat("EEEE")
                    val day_df = SimpleDateFormat("dd")
                    val month_df = SimpleDateFormat("MM")
                    val mYear_df = SimpleDateFormat("yyyy")

                    val mDay = day_df.format(today_calendar!!.time)
                    val mMonth = month_df.format(today_calendar!!.time)
                    val mYear = mYear_df.format(today_calendar!!.time)
                    val mWeekday = sdf.format(today_calendar!!.time)
                    txt_today_day.text = mWeekday
                    edt_date.text = mDay
                    edt_month.text = "" + mMonth
                    edt_year.text = mYear
                },
                today_calendar!![Calendar.YEAR],
                today_calendar!![Calendar.MONTH],
                today_calendar!![Calendar.DAY_OF_MONTH]
            )
            datpic.show()
        } else if (v != null && v.id == R.id.img_bd_anni_cal) {
            // The start-date picker opens on anni_calendar. The new date reaches the age, the rows
            // and the weekday label only after Calculate_Age runs, although a sheet opened now
            // already uses it.
            val datpic = DatePickerDialog(
                requireActivity(),
                OnDateSetListener { _, year, month, dayOfMonth ->

                    anni_calendar!!.set(Calendar.YEAR, year)
                    anni_calendar!!.set(Calendar.MONTH, month)
                    anni_calendar!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    val day_df = SimpleDateFormat("dd")
                    val month_df = SimpleDateFormat("MM")
                    val mYear_df = SimpleDateFormat("yyyy")

                    val mDay = day_df.format(anni_calendar!!.time)
                    val mMonth = month_df.format(anni_calendar!!.time)
                    val mYear = mYear_df.format(anni_calendar!!.time)

                    txt_bd_anni_date.text = mDay
                    txt_bd_anni_month.text = mMonth
                    txt_bd_anni_year.text = mYear

                },
                anni_calendar!![Calendar.YEAR],
                anni_calendar!![Calendar.MONTH],
                anni_calendar!![Calendar.DAY_OF_MONTH]
            )
            datpic.show()
        } else if (v != null && v.id == R.id.btn_age_calculate) {
            Calculate_Age()
        } else if (v != null && v.id == R.id.btn_save) {
            // The sheet reads anni_calendar and the result labels as they stand, so saving before
            // recalculating stores the age from the last calculation.
            Open_Bottom_sheet()
        }
    }


}
