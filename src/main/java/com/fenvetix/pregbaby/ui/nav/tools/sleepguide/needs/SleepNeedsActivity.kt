/*
 * Shows the sleep-needs guide as six age-group tabs, each backed by a SleepScheduleFragment that
 * receives that tab's starting month and its title, and opens on the tab matching the active
 * child's age.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.needs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.BaseToolTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter

class SleepNeedsActivity : BaseToolTabsActivity() {

    /**
     * Indexed by tab position in step with getTabTitles, so both lists must keep the same order
     * and length; each value is the first month of its group.
     */
    private val ageMonths = listOf(0, 1, 2, 3, 6, 9)

    override fun getInitialPage(): Int {
        // With no active child, or a null age, the age is 0 and the first tab opens; ages of 12
        // months and over also land on tab 0. Example: 7 months matches 6..8 and gives tab 4.
        val age = activeChild?.ageInMonths ?: 0
        return when (age) {
            in 1..1 -> 1
            in 2..2 -> 2
            in 3..5 -> 3
            in 6..8 -> 4
            in 9..11 -> 5
            else -> 0
        }
    }

    override fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment {
        val fragment = SleepScheduleFragment()
        val args = Bundle(2)
        // The position indexes ageMonths, so a tab beyond its six entries would throw
        // IndexOutOfBoundsException.
        args.putInt("ARGS.age_in_month", ageMonths[position])
        args.putString("ARGS.artifact_name", getTitle(position).toString())
        fragment.arguments = args
        return fragment
    }

    override val tabs get() = getTabTitles(this)

    private fun getTabTitles(context: Context): List<String> {
        return listOf(
                context.getString(R.string.sleepTabAge0),
                context.getString(R.string.sleepTabAge1),
                context.getString(R.string.sleepTabAge2),
                context.getString(R.string.sleepTabAge3To5),
                context.getString(R.string.sleepTabAge6To8),
                context.getString(R.string.sleepTabAge9To11)
        )
    }

    override val toolbarTitle get() = getHeaderText(this)

    private fun getHeaderText(context: Context): String {
        return context.getString(R.string.sleepNeedsHeader)
    }
}
