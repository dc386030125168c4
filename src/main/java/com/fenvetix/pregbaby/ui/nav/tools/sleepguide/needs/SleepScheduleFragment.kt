/*
 * Renders one age group's sleep schedule page. The age in months and the title come from the
 * fragment arguments set by its creator. onCreateView fills the title, a fixed label, three
 * age-specific text blocks, and a schedule text that is built as one string and converted from
 * HTML with clickable links. The same title also feeds the analytics page name, under the
 * "sleep-guide" section.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.needs

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import html.asHtml
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideFragment
import com.fenvetix.pregbaby.databinding.SleepScheduleBinding

@TrackPageView
open class SleepScheduleFragment : BaseFeedingGuideFragment() {

    override fun getAnalyticsSection() = "sleep-guide"

    /**
     * Read lazily on first access, after the arguments are set; a missing argument gives an empty
     * title and page-name suffix.
     */
    private val artifactName by lazy { arguments?.getString("ARGS.artifact_name") ?: "" }

    fun getPageName(): String {
        return "Sleep Tool | Sleep Schedules: $artifactName"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binder = SleepScheduleBinding.inflate(inflater, container, false)

        // A missing argument, or a missing key (getInt defaults to 0), gives 0 and so the newborn
        // content.
        val ageInMonths = arguments?.getInt("ARGS.age_in_month") ?: 0
        val context = binder.root.context

        binder.title.text = artifactName
        binder.label.setText(R.string.sleepScheduleLabel)
        bindScheduleTexts(binder, ageInMonths)
        with(binder.scheduleText) {
            // Without LinkMovementMethod the links produced by asHtml would display but not
            // respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // openLink is passed as the handler that asHtml calls when a link in the converted
            // text is tapped.
            text = buildScheduleText(context!!, ageInMonths).asHtml(::openLink)
        }
        return binder.root
    }

    private fun buildScheduleText(context: Context, ageInMonths: Int): String {
        return with(StringBuilder()) {
            // Maps the age to its group's schedule string; for example, 4 falls in 3..5 and picks
            // scheduleAge3To5. Ages outside 0..11 use the newborn schedule, matching
            // bindScheduleTexts.
            val resId = when (ageInMonths) {
                0 -> R.string.scheduleAge0
                1 -> R.string.scheduleAge1
                2 -> R.string.scheduleAge2
                in 3..5 -> R.string.scheduleAge3To5
                in 6..8 -> R.string.scheduleAge6To8
                in 9..11 -> R.string.scheduleAge9To11
                else -> R.string.scheduleAge0
            }
            append(context.getString(resId))

            // The footer is appended directly after the schedule with no separator, so any spacing
            // between them must come from the string resources' own HTML.
            append(context.getString(R.string.sleepScheduleFooter))
        }.toString()
    }

    // Picks the three text blocks for the age group; unknown ages fall back to the newborn texts.
    private fun bindScheduleTexts(binder: SleepScheduleBinding, ageInMonths: Int) {
        // Each range here must match the month values the activity passes in, or a tab would show
        // another group's texts.
        when (ageInMonths) {
            0 -> {
                binder.firstBlock.setText(R.string.firstBlockAge0)
                binder.secondBlock.setText(R.string.secondBlockAge0)
                binder.thirdBlock.setText(R.string.thirdBlockAge0)
            }
            1 -> {
                binder.firstBlock.setText(R.string.firstBlockAge1)
                binder.secondBlock.setText(R.string.secondBlockAge1)
                binder.thirdBlock.setText(R.string.thirdBlockAge1)
            }
            2 -> {
                binder.firstBlock.setText(R.string.firstBlockAge2)
                binder.secondBlock.setText(R.string.secondBlockAge2)
                binder.thirdBlock.setText(R.string.thirdBlockAge2)
            }
            in 3..5 -> {
                binder.firstBlock.setText(R.string.firstBlockAge3To5)
                binder.secondBlock.setText(R.string.secondBlockAge3To5)
                binder.thirdBlock.setText(R.string.thirdBlockAge3To5)
            }
            in 6..8 -> {
                binder.firstBlock.setText(R.string.firstBlockAge6To8)
                binder.secondBlock.setText(R.string.secondBlockAge6To8)
                binder.thirdBlock.setText(R.string.thirdBlockAge6To8)
            }
            in 9..11 -> {
                binder.firstBlock.setText(R.string.firstBlockAge9To11)
                binder.secondBlock.setText(R.string.secondBlockAge9To11)
                binder.thirdBlock.setText(R.string.thirdBlockAge9To11)
            }
            else -> {
                binder.firstBlock.setText(R.string.firstBlockAge0)
                binder.secondBlock.setText(R.string.secondBlockAge0)
                binder.thirdBlock.setText(R.string.thirdBlockAge0)
            }
        }
    }

    companion object
}
