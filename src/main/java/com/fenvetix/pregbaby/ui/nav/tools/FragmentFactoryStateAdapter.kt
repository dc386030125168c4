/*
 * Serves one fragment page per tab title, building each through the factory lambda with the
 * adapter as receiver; getTitle indexes the same list, so a position beyond it throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

open class FragmentFactoryStateAdapter(
    activity: FragmentActivity,
    private val tabs: List<CharSequence>,
    private val factory: FragmentFactoryStateAdapter.(Int) -> Fragment
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int) = factory(this, position)

    override fun getItemCount() = tabs.size

    fun getTitle(position: Int) = tabs[position]
}
