/*
 * Supplies four pages to a ViewPager: getItem maps positions 0 to 3 to Age_Cal_Fragment,
 * My_Dates_Fragment, Facts_Fragment and Info_Fragment, and getPageTitle reads the matching string
 * from TAB_TITLES. getCount must stay equal to the size of TAB_TITLES and the number of branches
 * in getItem.
 */
package com.fennefen.agecalculator.Fragment

import android.content.Context

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.fennefen.agecalculator.R

/**
 * Indexed by pager position, so entry order must match the branches in getItem.
 */
@StringRes
private val TAB_TITLES = arrayOf<Int>(R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4)

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(
        private val context: Context,
        fm: FragmentManager
) : FragmentPagerAdapter(
        fm
) {
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        var mFragment: Fragment? = null
        when (position) {

            0 ->
                mFragment = Age_Cal_Fragment.newInstance(position)

            1 ->
                mFragment = My_Dates_Fragment.newInstance(position)

            2 ->
                mFragment = Facts_Fragment.newInstance(position)
            3 ->
                mFragment = Info_Fragment.newInstance(position)
        }


        // A position outside 0 to 3 leaves mFragment null, and the !! then throws
        // NullPointerException.
        return mFragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(
                TAB_TITLES[position]
        )
    }

    override fun getCount(): Int {
        return 4
    }

}
