/*
 * Shows a landing screen with two tiles that open GettingEnoughActivity, one on the breast-milk
 * tab and one on the formula tab. Each tile goes through a companion factory so the activity
 * receives the right initial-tab extra.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.gettingenough

import android.os.Bundle
import android.view.View
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideActivity
import com.fenvetix.pregbaby.R

@TrackPageView("Feeding Tool | Getting Enough")
open class GettingEnoughLandingActivity : BaseFeedingGuideActivity() {
    private val feedingGuideKey = "feeding-guide"

    private fun openFormulaActivity(view: View) {
        // createFormulaIntent sets the initial tab to 1, so the tabbed screen opens on formula.
        startActivity(GettingEnoughActivity.createFormulaIntent(this))
    }

    private fun openBreastMilkActivity(view: View) {
        // createBreastMilkIntent sets the initial tab to 0.
        startActivity(GettingEnoughActivity.createBreastMilkIntent(this))
    }

    override fun getAnalyticsSection(): String = feedingGuideKey

    override fun getLayoutResId(): Int = R.layout.activity_feeding_guide_getting_enough_landing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The tile IDs must exist in the layout in place after super.onCreate for these lookups to
        // find them.
        findViewById<View>(R.id.getting_enough_breast_tile).setOnClickListener { openBreastMilkActivity(it) }
        findViewById<View>(R.id.getting_enough_formula_tile).setOnClickListener { openFormulaActivity(it) }
    }

}
