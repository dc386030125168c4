/*
 * Shows the sleep guide's landing screen. onCreate wires four buttons, and each one starts its own
 * screen. Page views are reported by the inherited mechanism and again by a direct Analytics call.
 * Callers get the launch intent from createIntent and must handle a null result.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.needs.SleepNeedsActivity
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies.StrategiesLandingActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.R
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView

@TrackPageView("Sleep Tool | Landing Page")
open class SleepLandingActivity : BaseFeedingGuideActivity() {
    override fun getLayoutResId() = R.layout.title_sleep_guide

    override fun getAnalyticsSection() = guideName

    private val guideName = "sleep-guide"

    companion object {
        // Returns null when the sleep guide is disabled for this build
        @JvmStatic
        fun createIntent(context: Context): Intent? {
            // The flag is read from resources at call time, so it can vary by resource
            // configuration as well as by build.
            return if (context.resources.getBoolean(R.bool.sleep_guide_enabled)) {
                Intent(context, SleepLandingActivity::class.java)
            } else {
                null
            }
        }
    }

    override fun reportPageView() {
        // Super runs first so the base class's own report is kept; this adds a second event with
        // its own page name, section and category.
        super.reportPageView()
        Analytics.trackPageView("Sleep guide landing", "Sleep guide", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Each listener is a bound method reference taking the clicked View. Every id must exist
        // in title_sleep_guide, because findViewById is typed non-null here.
        findViewById<View>(R.id.buttonStrategies).setOnClickListener(::onStrategiesClick)
        findViewById<View>(R.id.buttonNeeds).setOnClickListener(::onNeedsClick)
        findViewById<View>(R.id.buttonLullaby).setOnClickListener(::onLullabyClick)
        findViewById<View>(R.id.buttonCommunity).setOnClickListener(::onCommunityClick)
    }

    private fun onStrategiesClick(view: View) {
        startActivity(Intent(this, StrategiesLandingActivity::class.java))
    }

    private fun onNeedsClick(view: View) {
        startActivity(Intent(this, SleepNeedsActivity::class.java))
    }

    private fun onLullabyClick(view: View) {
        startActivity(Intent(this, LullabyActivity::class.java))
    }

    private fun onCommunityClick(view: View) {
        // The web view opens with tracking left on and a screen view name of tools. The extra
        // added afterwards gives this entry point its own tracking page name.
        startActivity(WebViewActivity.createIntent(this, getString(R.string.sleep_guide_title), screenViewPageName = "tools", doNotTrack = false).apply {
            putExtra("extra_tracking_page_name", "Sleep Tool | Community")
        })
    }
}
