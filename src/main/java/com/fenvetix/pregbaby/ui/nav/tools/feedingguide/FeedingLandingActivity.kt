/*
 * Shows the feeding guide's landing screen and sends the user on to one of three topic screens. A
 * resource flag gates entry: createIntent only yields an intent while that flag is on. onCreate
 * enables the up button and wires each topic view to start its own activity. reportPageView adds a
 * tracked screen event on top of whatever the base class reports.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.agebyage.AgeByAgeActivity
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.community.CommunityActivity
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.gettingenough.GettingEnoughLandingActivity
import com.fenvetix.pregbaby.R

@TrackPageView("Feeding Tool | Landing Page")
class FeedingLandingActivity : BaseFeedingGuideActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent? {
            // Returns null when the flag is off, so every caller must check the result before
            // starting it.
            return if(context.resources.getBoolean(R.bool.ff_tools_feeding_guide_bc_team_enabled)) {
                Intent(context, FeedingLandingActivity::class.java)
            } else {
                null
            }
        }
    }
    override fun getLayoutResId() = R.layout.activity_feeding_landing

    override fun getAnalyticsSection() = pageKey

    private val pageKey = "feeding-guide"

    override fun reportPageView() {
        // The base reporting runs first, and then the extra screen event is sent.
        super.reportPageView()
        Analytics.trackScreen("Feeding guide landing", "Feeding guide", "Tools")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // findViewById only finds these ids once a content view containing them is set, so these
        // lookups must stay after super.onCreate.
        findViewById<View>(R.id.age_by_age_topic).setOnClickListener { openAgeByAge(it) }
        findViewById<View>(R.id.getting_enough_topic).setOnClickListener { openGettingEnough(it) }
        findViewById<View>(R.id.community_card).setOnClickListener { openCommunity(it) }
    }

    private fun openAgeByAge(view: View) {
        startActivity(Intent(this, AgeByAgeActivity::class.java))
    }

    private fun openGettingEnough(view: View) {
        startActivity(Intent(this, GettingEnoughLandingActivity::class.java))
    }

    private fun openCommunity(view: View) {
        startActivity(Intent(this, CommunityActivity::class.java))
    }
}
