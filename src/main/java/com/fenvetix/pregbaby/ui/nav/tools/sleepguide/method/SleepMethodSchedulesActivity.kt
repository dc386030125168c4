/*
 * Shows the sleep-guide schedules as a pager with three tabs, titled in order from string
 * resources: baby-led, parent-led and combo. createFragment builds one
 * SleepMethodSchedulesFragment for each page, and createIntent starts the activity carrying the
 * index of the tab to open first.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.method

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolArtifactProvider
import com.fenvetix.pregbaby.ui.nav.tools.ToolPagerActivity
import com.fenvetix.pregnancytracker.R

class SleepMethodSchedulesActivity : ToolPagerActivity() {

    override fun getTabTitles(): List<CharSequence> = listOf(
        getString(R.string.sleep_schedule_tab_title_baby_led),
        getString(R.string.sleep_schedule_tab_title_parent_led),
        getString(R.string.sleep_schedule_tab_title_combo)
    )

    override fun getToolTitle(): CharSequence = getString(R.string.tool_item_sleep_guide)

    /**
     * As an extension on ToolArtifactProvider, artifactName(position) resolves against that
     * receiver. Its result is stored as a String under ARG.artifact_name, beside the page
     * position.
     */
    override fun ToolArtifactProvider.createFragment(position: Int): Fragment {
        return SleepMethodSchedulesFragment().apply {
            val args = Bundle(2)
            args.putInt("ARG.pager_position", position)
            args.putString("ARG.artifact_name", artifactName(position).toString())
            arguments = args
        }
    }

    companion object {

        fun createIntent(context: Context, initialTab: Int): Intent {
            val intent = Intent(context, SleepMethodSchedulesActivity::class.java)
            intent.putExtra("EXTRA.initial_tab", initialTab)
            return intent
        }
    }
}
