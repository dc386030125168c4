/*
 * Shows the sleep guide as six age-group pages. It picks the starting page from the current
 * child's age, supplies the tab labels, and builds one SleepScheduleFragment for each page.
 * Position i means the same group in the labels, in the age-group mapping and in ageMonths, so all
 * three must change together.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolArtifactProvider
import com.fenvetix.pregbaby.ui.nav.tools.ToolPagerActivity
import com.fenvetix.pregnancytracker.R

class SleepScheduleActivity : ToolPagerActivity() {

    /**
     * These are the first month of each group, by page index. createFragment passes this month
     * rather than the index, so page 3 sends 3, and the fragment's 3..5 branches handle it.
     */
    private val ageMonths = listOf(0, 1, 2, 3, 6, 9)
    override fun getToolTitle(): CharSequence = getString(R.string.tool_item_sleep_guide)

    override fun getSelectedAgeGroup(): Int {
        // If any link in the chain is null, the result is page 0, and ages of 12 or more, or below
        // 0, also fall back to page 0. For example, age 7 falls in 6..8 and selects page 4.
        val age = pregBabyApplication?.member?.currentChild?.age ?: return 0
        return when (age) {
            0 -> 0                  // Newborn
            1 -> 1                  // One month
            2 -> 2                  // Two months
            in 3..5 -> 3            // 3–5 months
            in 6..8 -> 4            // 6–8 months
            in 9..11 -> 5           // 9–11 months
            else -> 0
        }
    }

    /**
     * Labels must stay in the same order as ageMonths, because a label's index is also its page
     * index.
     */
    override fun getAgeGroupLabels(): List<CharSequence> =
        listOf(
            getString(R.string.sleep_schedule_age_group_newborn),
            getString(R.string.sleep_schedule_age_group_1_month),
            getString(R.string.sleep_schedule_age_group_2_months),
            getString(R.string.sleep_schedule_age_group_3_to_5_months),
            getString(R.string.sleep_schedule_age_group_6_to_8_months),
            getString(R.string.sleep_schedule_age_group_9_to_11_months),
        )

    override fun ToolArtifactProvider.createFragment(index: Int): Fragment {
        val fragment = SleepScheduleFragment()
        fragment.arguments = Bundle(2).apply {
            // An index outside 0..5 throws here, because ageMonths has six entries.
            putInt(SleepScheduleFragment.ARG_AGE_IN_MONTH, ageMonths[index])
            // The fragment reads this key when it builds pageName.
            putString("ARG.artifact_name", getItemName(index).toString())
        }
        return fragment
    }
}
