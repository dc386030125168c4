/*
 * Hosts the age-by-age feeding guide as five tabs, one per age band, each backed by an
 * AgeByAgeFragment. The base tab activity receives the tab titles, a fragment factory per
 * position, the starting tab and the toolbar title from this class. The position reaches the
 * fragment as an argument, so the order of titles here must match the position-to-section mapping
 * in AgeByAgeFragment.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.agebyage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.BaseToolTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import com.fenvetix.pregbaby.R

class AgeByAgeActivity : BaseToolTabsActivity() {

    override val tabs get() = getPageTitles(this)

    private fun getPageTitles(context: Context): List<String> {
        return listOf(
            context.getString(R.string.feeding_guide_age_by_age_birth_3_months_tab_title),
            context.getString(R.string.feeding_guide_age_by_age_4_6_months_tab_title),
            context.getString(R.string.feeding_guide_age_by_age_6_8_months_tab_title),
            context.getString(R.string.feeding_guide_age_by_age_8_10_months_tab_title),
            context.getString(R.string.feeding_guide_age_by_age_10_12_months_tab_title)
        )
    }

    override fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment {
        return AgeByAgeFragment().apply {
            // This key must match the one AgeByAgeFragment reads in pagerPosition; with a
            // mismatch, every tab would fall back to the birth section.
            arguments = Bundle(1).apply {
                putInt("ARG.pager_position", position)
            }
        }
    }

    override fun getInitialPage(): Int {
        // Opens the tab that matches the active child's age
        return (member?.getActiveChild()?.getAgeInMonths() ?: 0)
            .run {
                // Example: a 5-month-old maps to tab 1 (4 to 6 months) and a 6-month-old to tab 2.
                // Ages above 12, negative ages, or a missing member or active child all open tab
                // 0.
                when(this) {
                    0, 1, 2, 3 -> 0
                    4, 5 -> 1
                    6, 7 -> 2
                    8, 9 -> 3
                    10, 11, 12 -> 4
                    else -> 0
                }
            }
    }

    override val toolbarTitle get() = getScreenTitle(this)

    private fun getScreenTitle(context: Context): String {
        return context.getString(R.string.feeding_guide_age_by_age_title)
    }
}
