/*
 * Landing page of the sleep guide tool: it lists sleep methods and schedules and opens a detail
 * screen for the one tapped. The layout comes from getLayoutResId through ToolActivity. setupViews
 * then installs the toolbar, sets the expandable header text and wires eight clickable rows. The
 * first five rows open SleepMethodTabActivity and the last three open
 * SleepMethodSchedulesActivity, each with a position index.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.method

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.ToolActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.fenvetix.pregnancytracker.R

@TrackPageView("Sleep Tool | Methods Landing Page")
open class SleepMethodLandingActivity : ToolActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.sleep_method_landing_activity
    }

    override fun getTrackingSection(): String {
        return "sleep-guide"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The toolbar is set as the support action bar first, so the title and up settings below
        // apply to this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = getString(R.string.tool_item_sleep_guide)
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<ExpandableTextView>(R.id.expandable_text_view).run {
            setText(getString(R.string.sleep_methods_header))
        }

        findViewById<View>(R.id.happiest_baby).setOnClickListener { onHappiestBabyClicked(it) }
        findViewById<View>(R.id.no_tear).setOnClickListener { onNoTearClicked(it) }
        findViewById<View>(R.id.cry_it_out).setOnClickListener { onCryItOutClicked(it) }
        findViewById<View>(R.id.night_weaning).setOnClickListener { onNightWeaningClicked(it) }
        findViewById<View>(R.id.co_sleeping).setOnClickListener { onCoSleepingClicked(it) }
        findViewById<View>(R.id.baby_led).setOnClickListener { onBabyLedClicked(it) }
        findViewById<View>(R.id.parent_led).setOnClickListener { onParentLedClicked(it) }
        findViewById<View>(R.id.combo).setOnClickListener { onComboClicked(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only closes this screen; it does not start a parent activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each handler ignores the clicked view and only picks an index. Tab indices run 0 to 4 in the
     * order happiest baby, no tear, cry it out, night weaning, co-sleeping.
     */
    private fun onHappiestBabyClicked(view: View) {
        launchTabs(0)
    }

    private fun onNoTearClicked(view: View) {
        launchTabs(1)
    }

    private fun onCryItOutClicked(view: View) {
        launchTabs(2)
    }

    private fun onNightWeaningClicked(view: View) {
        launchTabs(3)
    }

    private fun onCoSleepingClicked(view: View) {
        launchTabs(4)
    }

    /**
     * Schedule indices run 0 to 2 for baby-led, parent-led and combo, the same order
     * SleepMethodSchedulesFragment uses for its pager position.
     */
    private fun onBabyLedClicked(view: View) {
        launchSchedules(0)
    }

    private fun onParentLedClicked(view: View) {
        launchSchedules(1)
    }

    private fun onComboClicked(view: View) {
        launchSchedules(2)
    }

    private fun launchTabs(position: Int) {
        startActivity(SleepMethodTabActivity.newIntent(this, position))
    }

    private fun launchSchedules(position: Int) {
        startActivity(SleepMethodSchedulesActivity.createIntent(this, position))
    }
}
