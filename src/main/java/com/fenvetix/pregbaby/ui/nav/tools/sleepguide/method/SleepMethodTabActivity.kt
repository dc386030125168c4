/*
 * Shows the sleep-guide methods as a pager with five tabs, titled in order from string resources:
 * happiest baby, no tear, cry it out, night weaning and co-sleeping. createFragment builds one
 * SleepMethodTabFragment for each page, and createIntent starts the activity carrying the index of
 * the tab to open first under EXTRA.initial_tab.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.method

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolArtifactProvider
import com.fenvetix.pregbaby.ui.nav.tools.ToolPagerActivity
import com.fenvetix.pregnancytracker.R

class SleepMethodTabActivity : ToolPagerActivity() {
    override fun getTabTitles(): List<CharSequence> = listOf(
        getString(R.string.sleep_method_tab_title_happiest_baby),
        getString(R.string.sleep_method_tab_title_no_tear),
        getString(R.string.sleep_method_tab_title_cry_it_out),
        getString(R.string.sleep_method_tab_title_night_weaning),
        getString(R.string.sleep_method_tab_title_co_sleeping)
    )

    override fun getToolTitle(): CharSequence = getString(R.string.tool_item_sleep_guide)

    override fun ToolArtifactProvider.createFragment(position: Int): Fragment {
        return SleepMethodTabFragment().apply {
            // Bundle(2) is sized for the two arguments put below: the page position and
            // artifactName(position), which is read from the ToolArtifactProvider receiver and
            // turned into a String.
            val args = Bundle(2)
            args.putInt("ARG.pager_position", position)
            args.putString("ARG.artifact_name", artifactName(position).toString())
            arguments = args
        }
    }

    companion object {
        fun createIntent(context: Context, initialTab: Int): Intent {
            val intent = Intent(context, SleepMethodTabActivity::class.java)
            intent.putExtra("EXTRA.initial_tab", initialTab)
            return intent
        }
    }
}
