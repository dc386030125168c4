/*
 * Landing screen for sleep strategies. It shows an expandable preface and eight tappable entries.
 * The five method entries open MethodsActivity at indexes 0 to 4. The three schedule entries open
 * SchedulesActivity at tabs 0 to 2. Each entry only builds an intent with its fixed index and
 * starts that activity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideActivity
import com.fenvetix.pregbaby.R
import com.fenvetix.analytics.TrackPageView

@TrackPageView("Sleep Tool | Methods Landing Page")
open class StrategiesLandingActivity : BaseFeedingGuideActivity() {

    override fun getAnalyticsSection() = "sleep-guide"

    /**
     * This layout must contain every id looked up in onCreate; otherwise, the lookup returns null
     * and setting the listener fails.
     */
    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.activity_sleep_strategies
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows the up arrow and makes the home button respond to taps.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        findViewById<ExpandableTextView>(R.id.text).setText(getString(R.string.preface_top_strategies))

        // Method indexes follow the on-screen order of the five method views.
        findViewById<View>(R.id.first_method).setOnClickListener { openMethod(0) }
        findViewById<View>(R.id.second_method).setOnClickListener { openMethod(1) }
        findViewById<View>(R.id.third_method).setOnClickListener { openMethod(2) }
        findViewById<View>(R.id.fourth_method).setOnClickListener { openMethod(3) }
        findViewById<View>(R.id.fifth_method).setOnClickListener { openMethod(4) }

        // Schedule indexes match SchedulesActivity's tab order, so the first view opens the
        // 1.5-hour tab.
        findViewById<View>(R.id.first_schedule).setOnClickListener { openSchedule(0) }
        findViewById<View>(R.id.second_schedule).setOnClickListener { openSchedule(1) }
        findViewById<View>(R.id.third_schedule).setOnClickListener { openSchedule(2) }
    }

    private fun openMethod(position: Int) = startActivity(MethodsActivity.newIntent(this, position))

    private fun openSchedule(position: Int) = startActivity(SchedulesActivity.createIntent(this, position))
}
