/*
 * Shows a feeding-guide screen with two tiles, each opening a web page in WebViewActivity. A tap
 * on a tile goes to a helper that reads the URL from a string resource and passes it, with a page
 * name of its own, to openWebPage, which starts the web view.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.community

import android.os.Bundle
import android.view.View
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.R

@TrackPageView("Feeding Tool | Community")
open class CommunityActivity: BaseFeedingGuideActivity() {

    /**
     * The same "feeding-guide" literal is used as the analytics section by the other feeding-guide
     * screens.
     */
    private val feedingGuideKey = "feeding-guide"

    override fun getAnalyticsSection(): String = feedingGuideKey

    override fun getLayoutResId(): Int = R.layout.activity_feeding_guide_community

    private fun openBreastFeedingGuide(view: View) {
        // The URL is a string resource, so it can differ by locale or configuration without code
        // changes.
        val url = getString(R.string.bc_feeding_guide)

        openWebPage(url, "Feeding Tool | Community: Breast feeding")
    }

    private fun openFormulaFeedingGuide(view: View) {
        val url = getString(R.string.bc_feeding_guide_formula_feeding)

        openWebPage(url, "Feeding Tool | Community: Formula feeding")
    }

    private fun openWebPage(url: String, pageName: String) {
        // Each tile sends its own pageName, but both share the screenViewPageName "community".
        startActivity(WebViewActivity.createIntent(this, url, pageName = pageName, screenViewPageName = "community", doNotTrack = false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Both tile IDs must exist in the layout that is in place after super.onCreate, or these
        // lookups will not find the tiles.
        findViewById<View>(R.id.breast_tile).setOnClickListener { openBreastFeedingGuide(it) }
        findViewById<View>(R.id.formula_tile).setOnClickListener { openFormulaFeedingGuide(it) }
    }

}
