/*
 * Supplies the child growth pager's pages: position 0 is an AllFragment, and every other position
 * is a DetailFragment whose "detail_mode" argument picks the measurement.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment

private fun fragmentFactory(
    adapter: FragmentFactoryStateAdapter,
    position: Int
): Fragment = when (position) {
    0 -> AllFragment()
    else -> {
        DetailFragment().apply {
            // Position 1 gives weight and 2 gives height; any other value, such as 3, falls
            // through to head.
            val mode = when (position) {
                1 -> "weight"
                2 -> "height"
                else -> "head"
            }

            arguments = Bundle(1).apply {
                putString("detail_mode", mode)
            }
        }
    }
}

class ChildGrowthFragmentsPagerAdapter(
    activity: FragmentActivity,
    titles: List<String>
) : FragmentFactoryStateAdapter(activity, titles, ::fragmentFactory)
