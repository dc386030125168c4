/*
 * Shows one of three nap schedules, chosen by the pager position in the fragment arguments, and
 * lets the user share it. onCreateView inflates the binding. onViewCreated then installs the share
 * menu and renders the schedule text into the content container. shareSchedule maps the same
 * position to a subject and a body and turns the HTML body into plain text. The binding exists
 * only between onCreateView and onDestroyView, so every use of it checks for null first.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.fenvetix.pregbaby.databinding.SleepMethodFragmentBinding
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideFragment
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentItemRenderer
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentSection
import com.fenvetix.pregbaby.R
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.util.SpanUtil.fromHtml

@TrackPageView
open class ScheduleFragment : BaseFeedingGuideFragment() {

    /**
     * Read once on first use. A missing argument gives 0, which the when branches below treat as
     * the 1.5-hour schedule.
     */
    private val pagerPosition by lazy { arguments?.getInt("ARG.pager_position") ?: 0 }
    private var binding: SleepMethodFragmentBinding? = null

    override fun getAnalyticsSection() = "sleep-guide"

    /**
     * Builds a page name from the tab title that SchedulesActivity stores under ARG.artifact_name.
     */
    val pageName: String
        get() = "Sleep Tool | Schedule Detail: ${arguments?.getString("ARG.artifact_name")}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SleepMethodFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu(R.menu.general_sharing) { item ->
            when (item.itemId) {
                R.id.share -> {
                    shareSchedule()
                    true
                }
                else -> false
            }
        }
        populateSchedule()
    }

    private fun populateSchedule() {

        // Returns quietly if the view is already gone.
        val binding = binding ?: return
        val context = binding.root.context

        // The schedule is text only, so the shared layout's image is hidden.
        binding.image.isVisible = false

        val schedule = buildSchedule(context)

        // openLink is passed as the callback the renderer uses for links in rendered items.
        val renderer = ContentItemRenderer(context, ::openLink)
        schedule.items.forEach { item ->
            val view = renderer.render(item)
            binding.contentContainer.addView(view)
        }
    }

    private fun buildSchedule(context: Context): ContentSection {
        // Position 1 selects the 2-hour stretch and 2 selects the 2.5-hour stretch. Any other
        // value, such as 0 or 5, falls back to 1.5 hours.
        @StringRes val title = when (pagerPosition) {
            1 -> R.string.schedule_2_hrs_sleep_stretch
            2 -> R.string.schedule_2_5_hr_sleep_stretch
            else -> R.string.schedule_1_5_hrs_sleep_stretch
        }
        return ContentSection { addItem(context.getString(title), false) }
    }

    private fun shareSchedule() {

        // Sharing is skipped when the fragment is not attached.
        val context = context ?: return

        @StringRes val subject = when (pagerPosition) {
            1 -> R.string.schedule_2_hrs
            2 -> R.string.schedule_2_5_hrs
            else -> R.string.schedule_1_5_hrs
        }

        // Uses the same mapping as buildSchedule, so the shared text matches what is shown. Change
        // both together.
        @StringRes val text = when (pagerPosition) {
            1 -> R.string.schedule_2_hrs_sleep_stretch
            2 -> R.string.schedule_2_5_hr_sleep_stretch
            else -> R.string.schedule_1_5_hrs_sleep_stretch
        }

        // The HTML is rendered and then converted to a string, so the shared message carries no
        // markup tags.
        shareText(subject, fromHtml(context.getString(text)).toString())
    }

    companion object
}
