/*
 * Shows a two-tab screen, breast milk at position 0 and formula at position 1, where each tab is a
 * GettingEnoughFragment. The fragment is told its position and tab title through its arguments.
 * The companion factories set the intent extra that getInitialPage reads, so a caller can open the
 * screen on a chosen tab.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.gettingenough

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.BaseToolTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter

class GettingEnoughActivity: BaseToolTabsActivity() {

    /**
     * Falls back to 0 (breast milk) when the intent or the extra is missing; createFormulaIntent
     * stores 1, so the screen opens on the formula tab.
     */
    override fun getInitialPage(): Int = intent?.getIntExtra(EXTRA_INITIAL_TAB, 0) ?: 0

    override fun initTabs(tabs: TabLayout, pager: ViewPager2) {
        // Fixed mode spreads the two tabs evenly across the width instead of letting them scroll.
        tabs.tabMode = TabLayout.MODE_FIXED
    }

    override fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment {
        return GettingEnoughFragment().apply {
            // The fragment reads "ARG.pager_position" to choose its content, so this key must
            // match the one in GettingEnoughFragment. Bundle(2) is sized for the two entries.
            arguments = Bundle(2).apply {
                putInt("ARG.pager_position", position)
                putString("ARG.artifact_name", this@tabFragment.getTitle(position).toString())
            }
        }
    }


    /**
     * The list order has to stay in line with the positions the fragment maps: index 0 is breast
     * milk and index 1 is formula.
     */
    override val tabs get() = getTabTitles(this)

    private fun getTabTitles(context: Context): List<String> {
        return listOf(context.getString(R.string.bc_feeding_guide_getting_enough_breast_milk),
                 context.getString(R.string.bc_feeding_guide_getting_enough_formula))
    }

    override val toolbarTitle get() = getTitle(this)

    private fun getTitle(context: Context): String = context.getString(R.string.bc_feeding_guide_getting_enough)



    companion object {
        const val EXTRA_INITIAL_TAB = "EXTRA.initial_tab"

        // Kept private so callers pick a tab through the named factories rather than passing a raw
        // index.
        private fun createIntent(context: Context, initialTab: Int) =
                Intent(context, GettingEnoughActivity::class.java).apply {
                    putExtra(EXTRA_INITIAL_TAB, initialTab)
                }

        fun createBreastMilkIntent(context: Context) = createIntent(context, 0)

        fun createFormulaIntent(context: Context) = createIntent(context, 1)
    }
}
