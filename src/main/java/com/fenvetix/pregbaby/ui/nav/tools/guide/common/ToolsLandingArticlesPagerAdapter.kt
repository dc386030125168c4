package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.ToolsArticle

/** The pages of a guide's articles: one [ToolsArticleFragment] per article, in the list's order. */
class ToolsLandingArticlesPagerAdapter(
    activity: FragmentActivity,
    private val articles: List<ToolsArticle>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = articles.size

    override fun createFragment(position: Int): Fragment = ToolsArticleFragment.newInstance(articles[position])
}
