/*
 * Shows one age group's sleep schedule page. The month passed in its arguments picks the header,
 * the schedule rows and an HTML description with handled links. The view binding exists only
 * between onCreateView and onDestroyView, and bindViews fills it from onViewCreated. The month
 * drives both builders here and SleepScheduleView.setAgeGroup, and each of them treats 3..5, 6..8
 * and 9..11 as single groups.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.schedule

import android.content.Context
import android.os.Bundle
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.FragmentSleepScheduleBinding
import com.fenvetix.pregbaby.ui.nav.tools.LinkClickHandler
import com.fenvetix.pregbaby.ui.nav.tools.ToolFragment
import com.fenvetix.pregbaby.util.SpanUtils
import com.fenvetix.pregnancytracker.R

@TrackPageView
open class SleepScheduleFragment : ToolFragment() {
    /**
     * The value is read once and cached, so the arguments must be set before the first access. A
     * missing bundle or key gives 0, which selects the newborn content.
     */
    private val ageInMonthLazy by lazy {
        arguments?.getInt(ARG_AGE_IN_MONTH) ?: 0
    }

    private val ageInMonth: Int get() = ageInMonthLazy
    /**
     * Joins a fixed prefix with the tab label that the activity stores under ARG.artifact_name.
     */
    val pageName: String get() = "Sleep Tool | Sleep Schedules: " + arguments?.getString("ARG.artifact_name")
    private var binding: FragmentSleepScheduleBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val createdBinding = FragmentSleepScheduleBinding.inflate(inflater, container, false)
        binding = createdBinding
        return createdBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after its view is destroyed; bindViews checks for
        // this null.
        binding = null
    }

    override fun getScreenKey(): String = "sleep-guide"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        // Does nothing when called outside the view's lifetime.
        val b = binding ?: return
        val context = b.root.context
        b.header.text = buildHeader(context)
        b.summary.text = getString(R.string.sleep_schedule_summary)
        // Passes the month itself, such as 6 for the 6..8 page, which is the value the view's
        // branches expect.
        b.schedule.root.setAgeGroup(ageInMonth)
        val description = buildDescription(context)
        // The description string is parsed as HTML. Its URLSpan links are then passed, along with
        // a LinkClickHandler, to SpanUtils.replaceSpans.
        val descriptionWithSpans = SpanUtils.replaceSpans(
            SpanUtil.fromHtml(description),
            URLSpan::class.java,
            LinkClickHandler()
        )
        b.description.text = descriptionWithSpans
        // Puts the scroll position back at the top once the new text is in place.
        b.scroll.scrollTo(0, 0)
    }

    /**
     * Every branch appends the same find-out-more text, and months outside 0..11 reuse the newborn
     * description.
     */
    private fun buildDescription(context: Context) = when (ageInMonth) {
        0 -> context.getString(R.string.sleep_schedule_desc_newborn) + context.getString(R.string.sleep_schedule_find_out_more)
        1 -> context.getString(R.string.sleep_schedule_desc_1_month) + context.getString(R.string.sleep_schedule_find_out_more)
        2 -> context.getString(R.string.sleep_schedule_desc_2_month) + context.getString(R.string.sleep_schedule_find_out_more)
        in 3..5 -> context.getString(R.string.sleep_schedule_desc_3_to_5_month) + context.getString(R.string.sleep_schedule_find_out_more)
        in 6..8 -> context.getString(R.string.sleep_schedule_desc_6_to_8_month) + context.getString(R.string.sleep_schedule_find_out_more)
        in 9..11 -> context.getString(R.string.sleep_schedule_desc_9_to_11_month) + context.getString(R.string.sleep_schedule_find_out_more)
        else -> context.getString(R.string.sleep_schedule_desc_newborn) + context.getString(R.string.sleep_schedule_find_out_more)
    }

    /**
     * Range groups fill the shared months header with their bounds; for example, month 4 formats
     * it with 3 and 5. Months outside 0..11 get the newborn header.
     */
    private fun buildHeader(context: Context) = when (ageInMonth) {
        0 -> context.getString(R.string.sleep_schedule_newborn)
        1 -> context.getString(R.string.sleep_schedule_1_month_header)
        2 -> context.getString(R.string.sleep_schedule_2_months_header)
        in 3..5 -> String.format(context.getString(R.string.sleep_schedule_months_header), 3, 5)
        in 6..8 -> String.format(context.getString(R.string.sleep_schedule_months_header), 6, 8)
        in 9..11 -> String.format(context.getString(R.string.sleep_schedule_months_header), 9, 11)
        else -> context.getString(R.string.sleep_schedule_newborn)
    }

    companion object {
        /**
         * Holds a group's first month, not a page index.
         */
        const val ARG_AGE_IN_MONTH = "ARG.age_in_month"
    }
}
