/*
 * Shows the saved people, stored as a Gson JSON list under the "personlist" default shared
 * preference, as one inflated row per entry sorted by age, below a banner ad. update_list reads
 * and sorts the list into personArrayList whenever the pager makes this page visible, and
 * set_mydates_items builds rows from that field. Tapping a row opens Age_Details_Activity with
 * request code 101, and onActivityResult may then delete a returned position; a long press opens a
 * confirmation dialog instead. Both delete paths remove from the in-memory list, rewrite the whole
 * JSON and rebuild the rows, so the saved order becomes the sorted order shown.
 */
package com.fennefen.agecalculator.Fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fennefen.agecalculator.Activity.Age_Details_Activity
import com.fennefen.agecalculator.R
import com.fennefen.agecalculator.ui.Temp.Person
import com.fennefen.agecalculator.ui.Temp.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Collections

/**
 * Lists the saved dates and lets the user open or delete them.
 */
class My_Dates_Fragment : Fragment() {

    lateinit var ll_mydates_item: LinearLayout
    /**
     * Null until update_list parses the preference; after that it holds the sorted list that row
     * positions, the result handler and the delete dialog all index into.
     */
    var personArrayList: ArrayList<Person>? = null
    lateinit var adContainer: FrameLayout
    var adView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.mydates, container, false)
        ll_mydates_item = root.findViewById<LinearLayout>(R.id.ll_mydates_item)
        Load_Banner(root)
        return root
    }

    private fun Load_Banner(root: View) {
        adContainer = root.findViewById(R.id.banner_container)

        // adView stays null when the fragment has no activity, so the !! calls below need an
        // attached activity.
        adView = activity?.let { AdView(it) }
        adView!!.adUnitId = getString(R.string.Google_Banner_ID)
        adContainer.addView(adView)
        val adRequest: AdRequest? = Utils.adRequest
        val adSize = this.activity?.let { Utils.getAdSize(it) }!!
        adView!!.setAdSize(adSize)
        // An ad is requested only when Utils.adRequest is non-null; the listener below then shows
        // the container when an ad loads and hides it when loading fails.
        if (adRequest != null) {
            adView!!.loadAd(adRequest)
        }
        adView!!.setAdListener(object : AdListener() {

            override fun onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adContainer.setVisibility(View.GONE);
            }
        })

    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager calls this each time the page becomes the visible tab, so the list is reread
        // from preferences on every visit rather than once.
        if (isVisibleToUser) {
            Log.e("setUserVisibleHint", "setUserVisibleHint")
            update_list()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("onAttach", "onAttach")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.e("onActivityCreated", "onActivityCreated")
    }

    fun update_list() {
        val mPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val gson = Gson()
        personArrayList = ArrayList()
        // When the key is absent the default is an empty string, for which Gson's fromJson returns
        // null, so the early return below leaves personArrayList null and the rows untouched.
        val json = mPrefs.getString("personlist", "")
        val type = object : TypeToken<List<Person?>?>() {}.type
        personArrayList = gson.fromJson(json, type)
        if (personArrayList == null) {
            return
        }
        // Oldest first
        Collections.sort(personArrayList!!) { o2, o1 -> o1.persion_age.toInt().compareTo(o2.persion_age.toInt()) }
        // The comparator above binds its first argument to o2, so it returns
        // second.compareTo(first) on the integer ages: for ages "5" and "30", 30.compareTo(5) is
        // positive and 30 sorts first. Each persion_age must parse as an Int, or toInt throws
        // NumberFormatException. Rows are rebuilt only when the list has at least one entry.
        if (personArrayList!!.size > 0) {
            Log.e(
                "personArrayList",
                "" + personArrayList!!.size
            )
            ll_mydates_item.removeAllViews()
            set_mydates_items()
        }
    }

    private fun set_mydates_items() {
        val mInflater = layoutInflater

        // row_cnt is the last valid index, so the loop runs i from 0 through size - 1, and an
        // empty list adds no rows.
        val row_cnt = personArrayList!!.size - 1
        var i = 0
        while (i <= row_cnt) {
            val listItem = mInflater.inflate(
                R.layout.row_mydates_items, null,
                false
            )
            ll_mydates_item.addView(listItem)
            val img_profile_pic = listItem.findViewById<ImageView>(R.id.img_profile_pic)
            val txt_age_name = listItem.findViewById<TextView>(R.id.txt_age_name)
            val txt_age_year = listItem.findViewById<TextView>(R.id.txt_age_year)
            val txt_age_bdy = listItem.findViewById<TextView>(R.id.txt_age_bdy)
            val txt_next_bdy = listItem.findViewById<TextView>(R.id.txt_next_bdy)
            val ll_lyt = listItem.findViewById<LinearLayout>(R.id.ll_lyt)
            txt_age_name.text = personArrayList!![i].name
            txt_age_year.text = personArrayList!![i].persion_age + " years old"
            txt_age_bdy.text =
                personArrayList!![i].bady_anni_name + ": " + personArrayList!![i].full_date
            txt_next_bdy.text =
                "Next " + personArrayList!![i].bady_anni_name + ": " + personArrayList!![i].next_bady_month_days
            // Glide loads profile_url into the row image, cropped to fill with rounded corners,
            // and shows the placeholder drawable if the load fails.
            Glide.with(this)
                .load(personArrayList!![i].profile_url)
                .error(resources.getDrawable(R.mipmap.profile_placeholder_icon))
                .transform(CenterCrop(), RoundedCorners(50))
                .into(img_profile_pic)
            // j copies the loop index so each handler keeps its own row's position, which indexes
            // the sorted personArrayList rather than the order stored before sorting.
            val j = i
            ll_lyt.tag = i
            ll_lyt.setOnClickListener {
                val intent = Intent(requireActivity(), Age_Details_Activity::class.java)
                intent.putExtra("image_url", personArrayList!![j].profile_url)
                intent.putExtra("name", personArrayList!![j].name)
                intent.putExtra("bady", personArrayList!![j].full_date)
                // onActivityResult expects a position of the same kind back under "delete_poss"
                // when the details screen reports a delete.
                intent.putExtra("poss", j)
                intent.putExtra("bady_anni_name", personArrayList!![j].bady_anni_name)
                // Request code 101 is the one onActivityResult checks before reading a delete
                // result.
                startActivityForResult(intent, 101)
            }
            ll_lyt.setOnLongClickListener {
                Open_Delete_Dialog(j)
                true
            }
            i++
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {

                // With RESULT_OK, data must be non-null; a missing "delete_poss" defaults to 0, so
                // a delete flag without a position removes the first row.
                val is_delete = data!!.getBooleanExtra("is_delete", false)
                val delete_poss = data.getIntExtra("delete_poss", 0)
                if (is_delete) {
                    personArrayList!!.removeAt(delete_poss)
                    val mPrefs =
                        PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    val prefsEditor = mPrefs.edit()
                    val gson = Gson()
                    val json = gson.toJson(personArrayList)
                    prefsEditor.putString("personlist", json)
                    // commit writes synchronously before the rows are rebuilt, saving the list in
                    // its current sorted order. When the last entry is removed, the rows are
                    // cleared and none are added.
                    prefsEditor.commit()
                    ll_mydates_item.removeAllViews()
                    if (personArrayList!!.size > 0) {
                        Log.e(
                            "personArrayList",
                            "" + personArrayList!!.size
                        )
                        set_mydates_items()
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting the entry at poss; setCancelable(false) keeps the
     * dialog open on back press or outside touch, so the user must pick a button.
     */
    private fun Open_Delete_Dialog(poss: Int) {
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        builder.setTitle("Delete")
        builder.setMessage("Do You Want Delete Calculate Age Histroy?")

            .setCancelable(false)
            .setPositiveButton("Delete",
                { dialog, id ->
                    personArrayList!!.removeAt(poss)
                    // After the removal, the same steps as in onActivityResult follow: the whole
                    // list is serialized, committed and the rows are redrawn.
                    val mPrefs =
                        PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    val prefsEditor = mPrefs.edit()
                    val gson = Gson()
                    val json = gson.toJson(personArrayList)
                    prefsEditor.putString("personlist", json)
                    prefsEditor.commit()
                    ll_mydates_item.removeAllViews()
                    if (personArrayList!!.size > 0) {
                        Log.e(
                            "personArrayList",
                            "" + personArrayList!!.size
                        )
                        set_mydates_items()
                    }
                })
            .setNegativeButton("Cancel",
                { dialog, id ->
                    dialog.cancel()
                })
        val alert = builder.create()
        alert.show()
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): My_Dates_Fragment {
            // The section number is only logged; the arguments bundle stays empty, so the fragment
            // cannot read the number later.
            val fragment = My_Dates_Fragment()
            val args = Bundle()
            Log.e(ARG_SECTION_NUMBER, "" + sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

}
