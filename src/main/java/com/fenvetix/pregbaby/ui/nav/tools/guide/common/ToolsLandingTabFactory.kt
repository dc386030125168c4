package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ToolsArticle

/** Names each tab above the articles' pager by its article's title. */
class ToolsLandingTabFactory(private val articles: List<ToolsArticle>) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = articles.getOrNull(position)?.title
    }
}
