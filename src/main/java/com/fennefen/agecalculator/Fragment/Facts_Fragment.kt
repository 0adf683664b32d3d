/*
 * Builds the facts tab. It inflates facts_fragment and adds one row to a vertical list for each
 * title and message pair read from string arrays. It also attaches a banner ad whose container
 * becomes visible when the ad loads and is hidden when loading fails. newInstance stores a section
 * number in the fragment's arguments.
 */
package com.fennefen.agecalculator.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fennefen.agecalculator.R
import com.fennefen.agecalculator.ui.Temp.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class Facts_Fragment : Fragment() {
    lateinit var ll_facts_item: LinearLayout
    /**
     * Filled from R.array.facts_title and paired by index with Facts_Msg_Array.
     */
    lateinit var Facts_Title_Array: Array<String>
    lateinit var Facts_Msg_Array: Array<String>
    lateinit var adContainer: FrameLayout
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View = inflater.inflate(R.layout.facts_fragment, container, false)
        ll_facts_item = root.findViewById(R.id.ll_facts_item)
        Facts_Title_Array = resources.getStringArray(R.array.facts_title)
        Facts_Msg_Array = resources.getStringArray(R.array.facts_msg)
        // Both arrays must be loaded before this call, since the row loop reads them.
        set_facts_items()
        Load_Banner(root)
        return root
    }
    /**
     * Creates the AdView, adds it to banner_container, sizes it through Utils.getAdSize and loads
     * it only when Utils.adRequest is non-null.
     */
    private fun Load_Banner(root: View) {
        adContainer = root.findViewById(R.id.banner_container)
        adView = activity?.let { AdView(it) }
        adView!!.setAdUnitId(getString(R.string.Google_Banner_ID))
        adContainer.addView(adView)
        val adRequest: AdRequest? = Utils.adRequest
        val adSize: AdSize? = activity?.let { Utils.getAdSize(it) }
        adView!!.setAdSize(adSize!!)
        if (adRequest != null) {
            adView!!.loadAd(adRequest)
        }
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adContainer.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adContainer.visibility = View.GONE
            }
        }
    }
    private fun set_facts_items() {
        val inflater = layoutInflater
        var i = 0
        // Row i shows title i and message i, so facts_msg needs at least as many entries as
        // facts_title.
        while (i < Facts_Title_Array.size) {
            // With a null parent, the row root's layout_ attributes are dropped, and addView gives
            // it the LinearLayout's default parameters.
            val itemView = inflater.inflate(R.layout.row_facts_items, null, false)
            ll_facts_item.addView(itemView)
            val txt_facts_title: TextView = itemView.findViewById(R.id.txt_facts_title)
            val txt_facts_msg: TextView = itemView.findViewById(R.id.txt_facts_msg)
            txt_facts_title.text = Facts_Title_Array[i]
            txt_facts_msg.text = Facts_Msg_Array[i]
            ++i
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): Facts_Fragment {
            val fragment = Facts_Fragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
        private const val ARG_SECTION_NUMBER = "section_number"
    }
}
