/*
 * Hosts the five sleep-method pages as tabs. Tab index i creates a MethodFragment whose pager
 * position is i and whose artifact name is the tab title. The order of tabTitles must therefore
 * match the position mapping inside MethodFragment. newIntent carries the requested initial tab as
 * an extra.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.BaseToolTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter

class MethodsActivity : BaseToolTabsActivity() {

    /**
     * This getter rebuilds the list from resources on every access.
     */
    override val tabs get() = tabTitles(this)

    private fun tabTitles(context: Context) = listOf(
        context.getString(R.string.mo_cio_tab_title),
        context.getString(R.string.mo_fading_tab_title),
        context.getString(R.string.mo_pause_tab_title),
        context.getString(R.string.mo_chair_tab_title),
        context.getString(R.string.mo_ferber_tab_title)
    )

    override fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment {
        return MethodFragment().apply {
            // Capacity 2 matches the two arguments stored. The title becomes the fragment's
            // artifact name, which feeds its page name.
            arguments = Bundle(2).apply {
                putInt("ARG.pager_position", position)
                putString("ARG.artifact_name", this@tabFragment.getTitle(position).toString())
            }
        }
    }

    override val toolbarTitle get() = toolbarTitle(this)

    private fun toolbarTitle(context: Context): String =
        context.getString(R.string.mo_methods_toolbar_title)

    companion object {
        fun newIntent(context: Context, initialTab: Int) =
            Intent(context, MethodsActivity::class.java).apply {
                // The index is stored as given under EXTRA.initial_tab, with no range check here.
                putExtra("EXTRA.initial_tab", initialTab)
            }
    }
}
