/*
 * Shows an info screen with four tappable rows and a banner ad. onCreateView inflates the layout,
 * registers the fragment as the one click listener for every row and then builds the banner.
 * onClick picks an action by view id and starts an outside activity: an email draft, a share
 * sheet, this app's store page or a web link. The banner container is shown when an ad loads and
 * removed from the layout when loading fails. newInstance puts a section number into the
 * fragment's arguments.
 */
package com.fennefen.agecalculator.Fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.fennefen.agecalculator.BuildConfig
import com.fennefen.agecalculator.R
import com.fennefen.agecalculator.ui.Temp.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class Info_Fragment : Fragment(), View.OnClickListener {
    /**
     * Nullable because the AdView can only be built once a host activity exists, which happens in
     * Load_Banner.
     */
    var adView: AdView? = null
    lateinit var ll_contactus: LinearLayout
    lateinit var ll_share_app: LinearLayout
    lateinit var ll_rate_this_app: LinearLayout
    lateinit var ll_more_apps: LinearLayout
    /**
     * Assigned in Load_Banner and then read by the ad listener callbacks to show or hide the
     * banner area.
     */
    lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView =
            inflater.inflate(R.layout.info_fragment, container, false)

        ll_contactus = rootView.findViewById(R.id.ll_contactus)
        ll_share_app = rootView.findViewById(R.id.ll_share_app)
        ll_rate_this_app = rootView.findViewById(R.id.ll_rate_this_app)
        ll_more_apps = rootView.findViewById(R.id.ll_more_apps)

        // All four rows share this fragment as listener, so onClick must tell them apart by view
        // id.
        ll_contactus.setOnClickListener(this)
        ll_share_app.setOnClickListener(this)
        ll_rate_this_app.setOnClickListener(this)
        ll_more_apps.setOnClickListener(this)

        // Runs after inflation because Load_Banner looks up banner_container inside rootView.
        Load_Banner(rootView)
        return rootView
    }

    private fun Load_Banner(root: View) {
        adContainer = root.findViewById(R.id.banner_container)
        // Uses the host activity as the AdView's context; the result is null when the fragment has
        // no activity.
        adView = activity?.let { AdView(it) }
        adView!!.adUnitId = getString(R.string.Google_Banner_ID)
        adContainer.addView(adView)
        val adRequest = Utils.adRequest
        // Size comes from Utils.getAdSize for the host activity.
        adView!!.setAdSize(activity?.let { Utils.getAdSize(it) }!!)

        // A request is sent only when Utils.adRequest is non-null.
        adRequest?.let { adView!!.loadAd(it) }
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adContainer.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // GONE rather than INVISIBLE, so an empty banner area takes no space.
                adContainer.visibility = View.GONE
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): Info_Fragment {
            // The number is stored in the arguments Bundle, which the framework keeps when the
            // fragment is recreated.
            return Info_Fragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }

        private const val ARG_SECTION_NUMBER = "section_number"
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_contactus) {
            try {
                // ACTION_SENDTO with a mailto URI limits the targets to apps that handle email.
                val i = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "contact@studio.example", null)
                )
                i.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Contact from - " + getString(R.string.app_name)
                )
                startActivity(Intent.createChooser(i, "Send email..."))
            } catch (e: Exception) {

            }
        } else if (v?.id == R.id.ll_share_app) {
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, this.resources.getString(R.string.app_name))
                // trimIndent drops the blank first and last lines and the shared leading spaces.
                // The text becomes the recommendation line and the app name, followed by a store
                // link that ends in this build's application id.
                val shareMessage = ("\n                    "
                        + (""
                        + "\n                    "
                        + "\n                    Let me recommend you this application\n                    "
                        + "\n                    " + this.resources.getString(R.string.app_name) + "\n                    "
                        + "\n                    ").trimIndent() + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
                        + "\n                    " +
                        "\n                    "
                        + "\n                    ").trimIndent()
                share.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(share, "choose one"))
            } catch (e: Exception) {

            }
        } else if (v?.id == R.id.ll_rate_this_app) {
            try {
                // The market: scheme asks a store app to open the details page for this package.
                val uri = Uri.parse(
                    String.format(
                        "market://details?id=%s",
                        activity!!.packageName
                    )
                )
                val goMarket = Intent(Intent.ACTION_VIEW)
                    .setData(uri)
                startActivity(goMarket)

            } catch (e: Exception) {

            }
        } else if (v?.id == R.id.ll_more_apps) {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                // Opens a fixed web address in whichever app handles ACTION_VIEW for it.
                i.data =
                    Uri.parse("https://play.google.com/store/apps/collection/cluster?clp=igM4ChkKEzc5ODA5MDQ5NDY4OTE1NzgwMzcQCBgDEhkKEzc5ODA5MDQ5NDY4OTE1NzgwMzcQCBgDGAA%3D:S:ANO1ljL6wic&gsr=CjuKAzgKGQoTNzk4MDkwNDk0Njg5MTU3ODAzNxAIGAMSGQoTNzk4MDkwNDk0Njg5MTU3ODAzNxAIGAMYAA%3D%3D:S:ANO1ljLzoxo")
                startActivity(i)
            } catch (e: Exception) {
                // Only this branch logs its exception; the other branches catch theirs silently.
                Log.e("Exception", "" + e)
            }
        }
    }
}
