/*
 * Supplies the four pages of the walkthrough and builds a new fragment for each position the pager
 * asks for.
 */
package com.elvirel.gasdetector.presentation.learnBasics

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.elvirel.gasdetector.presentation.learnBasics.fragment.EndLearnFragment
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorFirstDescription
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorSecondDescription
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorThirdDescription

class ViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Positions 0 to 2 map to the three description fragments. Because getCount returns 4, the
        // else branch is reached only for position 3, which is the closing EndLearnFragment.
        return when (position) {
            0 -> GasDetectorFirstDescription()
            1 -> GasDetectorSecondDescription()
            2 -> GasDetectorThirdDescription()
            else -> EndLearnFragment()
        }
    }

    override fun getCount(): Int = 4
}
