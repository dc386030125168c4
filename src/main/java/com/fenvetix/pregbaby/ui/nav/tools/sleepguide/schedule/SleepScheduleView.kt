/*
 * Fills a schedule layout's rows with the sleep times for one age group. onFinishInflate looks up
 * five child TextViews by id. setAgeGroup then hides the morning and evening rows and sets the
 * daytime, nighttime and total text for the chosen group. The view must have been inflated from
 * XML before setAgeGroup does anything; until then the references are null, and the safe calls
 * skip every change.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * JvmOverloads generates the (Context, AttributeSet) constructor that XML inflation calls.
 */
class SleepScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate finds the row by id, and remains null if the layout has no
     * such id.
     */
    private var morningView: TextView? = null
    private var afternoonView: TextView? = null
    private var eveningView: TextView? = null
    private var nightView: TextView? = null
    private var totalView: TextView? = null

    /**
     * Takes a month count, not a page index, so month 4 takes the 3..5 branch. Values outside
     * 0..11 match no branch and leave the rows as they were. Every branch hides the morning and
     * evening rows, and none makes them visible again, so a reused view keeps them hidden.
     */
    fun setAgeGroup(month: Int) {
        when (month) {
            0 -> { // Newborn
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                // For every group the daytime text goes into the afternoon row.
                afternoonView?.setText(R.string.sleep_schedule_daytime_newborn)
                nightView?.setText(R.string.sleep_schedule_nighttime_newborn)
                totalView?.setText(R.string.sleep_schedule_total_newborn)
            }

            1 -> { // One month
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                afternoonView?.setText(R.string.sleep_schedule_daytime_1_month)
                nightView?.setText(R.string.sleep_schedule_nighttime_1_month)
                totalView?.setText(R.string.sleep_schedule_total_1_month)
            }

            2 -> { // Two months
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                afternoonView?.setText(R.string.sleep_schedule_daytime_2_months)
                nightView?.setText(R.string.sleep_schedule_nighttime_2_months)
                totalView?.setText(R.string.sleep_schedule_total_2_month)
            }

            in 3..5 -> { // 3–5 months
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                afternoonView?.setText(R.string.sleep_schedule_daytime_3_to_5_months)
                nightView?.setText(R.string.sleep_schedule_nighttime_3_to_5_months)
                totalView?.setText(R.string.sleep_schedule_total_3_to_5_months)
            }

            in 6..8 -> { // 6–8 months
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                afternoonView?.setText(R.string.sleep_schedule_daytime_6_to_8_months)
                nightView?.setText(R.string.sleep_schedule_nighttime_6_to_8_months)
                totalView?.setText(R.string.sleep_schedule_total_6_to_8_months)
            }

            in 9..11 -> { // 9–11 months
                morningView?.visibility = View.GONE
                eveningView?.visibility = View.GONE
                afternoonView?.setText(R.string.sleep_schedule_daytime_9_to_11_months)
                nightView?.setText(R.string.sleep_schedule_nighttime_9_to_11_months)
                totalView?.setText(R.string.sleep_schedule_total_9_to_11_months)
            }
        }
    }

    /**
     * Runs after the XML children exist, so the lookups are done here rather than in the
     * constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        morningView = findViewById(R.id.morning)
        afternoonView = findViewById(R.id.afternoon)
        eveningView = findViewById(R.id.evening)
        nightView = findViewById(R.id.night)
        totalView = findViewById(R.id.total)
    }
}
