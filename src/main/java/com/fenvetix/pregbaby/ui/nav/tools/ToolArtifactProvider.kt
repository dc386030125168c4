package com.fenvetix.pregbaby.ui.nav.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a tool's records for a ViewPager2: one fragment a record, made by [createPage] for its
 * position. Item ids are the records' ids, so a page keeps its fragment while it stays in the list.
 */
open class ToolArtifactProvider(
    activity: FragmentActivity,
    private val ids: List<Long>,
    private val createPage: (Int) -> Fragment,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = ids.size

    override fun createFragment(position: Int): Fragment = createPage(position)

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)
}
