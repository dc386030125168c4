/*
 * Hosts the three schedule tabs and supplies the tab titles and the toolbar title. Each tab gets a
 * ScheduleFragment built with its index and title. createIntent is how other screens open it at a
 * chosen tab.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.BaseToolTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import com.fenvetix.pregbaby.R

class SchedulesActivity : BaseToolTabsActivity() {

    /**
     * These argument keys must match the ones ScheduleFragment reads, or every tab shows the
     * 1.5-hour schedule.
     */
    override fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment {
        return ScheduleFragment().apply {
            arguments = Bundle(2).apply {
                putInt("ARG.pager_position", position)
                putString("ARG.artifact_name", this@tabFragment.getTitle(position).toString())
            }
        }
    }

    override val tabs get() = getTabTitles(this)

    private fun getTabTitles(context: Context): List<String> {
        // List order must follow the fragment's position mapping: index 0 is 1.5 hours, 1 is 2
        // hours and 2 is 2.5 hours.
        return listOf(
            context.getString(R.string.schedule_1_5_hrs),
            context.getString(R.string.schedule_2_hrs),
            context.getString(R.string.schedule_2_5_hrs)
        )
    }

    override val toolbarTitle get() = getScreenTitle(this)

    private fun getScreenTitle(context: Context): String = context.getString(R.string.naps_and_schedule)

    companion object {

        // The landing screen passes 0 to 2 here, matching the tab order above.
        fun createIntent(context: Context, position: Int) = Intent(context, SchedulesActivity::class.java).apply {
            putExtra("EXTRA.initial_tab", position)
        }
    }
}
