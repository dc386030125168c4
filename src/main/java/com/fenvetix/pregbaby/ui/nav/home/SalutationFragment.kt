/*
 * Builds the home screen's salutation header for a selected stage day: a greeting, a week date
 * range and a distance from today, plus previous and next arrows. The parent HomeFragment supplies
 * today's stage day and calendar state, and updateStageDay is the entry point. It sets the arrow
 * visibility, derives solo mode once, and binds a new SalutationState built from three text
 * builders. Each builder returns an empty string when its text does not apply. Arrow taps are
 * handed back to the parent's week navigation. onCreateView must run before updateStageDay,
 * because binding is lateinit.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenvetix.pregbaby.databinding.SalutationFragmentBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class SalutationFragment : BaseFragment() {

    private lateinit var binding: SalutationFragmentBinding

    /**
     * Immutable view state for the layout. The has* flags are fixed at construction from whether
     * each text is empty, so the layout can hide blank rows. updateStageDay never sets the content
     * descriptions, so they stay empty.
     */
    class SalutationState(
        val greetingsText: String,
        val weekRangeText: String,
        val agoAheadText: String,
        val prevStageIconContentDescription: String = "",
        val nextStageIconContentDescription: String = ""
    ) {
        val hasGreetingsText = greetingsText.isNotEmpty()
        val hasWeekRangeText = weekRangeText.isNotEmpty()
        val hasAgoAheadText = agoAheadText.isNotEmpty()
    }

    /**
     * Returns empty in solo mode, when today is unknown, when the selected stage is today's stage,
     * or when it is in another phase. This method casts the parent to HomeFragment without a safe
     * cast.
     */
    private fun buildAgoAheadText(stageDay: StageDay, isBabySoloMode: Boolean): String {
        if (isBabySoloMode) {
            return ""
        }

        val todayStageDay = (parentFragment as HomeFragment).todayStageDay ?: return ""

        // only display for future or past stage days
        if (todayStageDay.stageId == stageDay.stageId || stageDay.phaseName != todayStageDay.phaseName) {
            return ""
        }

        // format for past or future stage days
        // NOTE: ttc mode does not yet implement ahead/ago text

        // Calculated number of weeks between today and stage day
        return when {
            stageDay.isPregnancy -> {
                // A positive difference means the selected week is before today's. For example,
                // today week 20 and selected week 17 give 3, which reads as "3 weeks ago".
                val weeksDiff = todayStageDay.week!! - stageDay.week!!

                when {
                    weeksDiff == 0 -> ""
                    weeksDiff > 0 ->
                        resources.getQuantityString(
                            R.plurals.n_weeks_ago, abs(weeksDiff), abs(weeksDiff)
                        )
                    else ->
                        resources.getQuantityString(
                            R.plurals.n_weeks_ahead, abs(weeksDiff), abs(weeksDiff)
                        )
                }
            }
            stageDay.isBaby -> {
                // decide which plural string to return based on only using weeks or if the
                // months x weeks particular form
                val hideWeeksInBabyModeNotCalendar =
                    resources.getBoolean(R.bool.hide_weeks_ahead_ago_in_baby_mode)
                if (hideWeeksInBabyModeNotCalendar) {
                    return ""
                }

                val currentDate = todayStageDay.referenceDate
                val toDate = stageDay.referenceDate
                // Today's reference date minus the selected reference date, in days. From this,
                // today's day offset is subtracted.
                val daysBetween = daysBetween(currentDate, toDate)
                val daysDiff = todayStageDay.day!!

                val numDaysDiff = daysBetween - daysDiff
                // A zero difference counts as ahead. For example, a reference gap of 30 days with
                // today's day 2 gives 28, which is positive, so it is "ago".
                val aheadOfToday = numDaysDiff <= 0
                val absNumDaysDiff = abs(numDaysDiff)

                // Rounds up to the next week when 6 days are left over. Months are counted as 4
                // weeks. For example, 34 days gives 4 weeks plus 1 (remainder 6) = 5 weeks, which
                // is 1 month and 1 week. 27 days gives 4 weeks, which is 1 month and 0 weeks, so
                // the months-only form is used.
                val approxWeeks = absNumDaysDiff / 7 + if ((absNumDaysDiff % 7) >= 6) 1 else 0
                val approxMonths = approxWeeks / 4
                val postWeeks = approxWeeks % 4

                if (aheadOfToday) {
                    // With under 6 days of difference, both counts are 0, so the weeks form is
                    // shown with a count of 0.
                    if (approxMonths == 0L) {
                        resources.getQuantityString(
                            R.plurals.n_weeks_ahead, postWeeks.toInt(), postWeeks
                        )
                    } else if (postWeeks == 0L) {
                        resources.getQuantityString(
                            R.plurals.n_months_ahead, approxMonths.toInt(), approxMonths
                        )
                    } else {
                        // The weeks phrase is formatted on its own and inserted into the months
                        // phrase. The plural form follows the month count.
                        val postWeeksStr = resources.getQuantityString(R.plurals.n_weeks, postWeeks.toInt(), postWeeks)
                        resources.getQuantityString(
                            R.plurals.n_months_weeks_ahead, approxMonths.toInt(), approxMonths, postWeeksStr
                        )
                    }
                } else {
                    if (approxMonths == 0L) {
                        resources.getQuantityString(
                            R.plurals.n_weeks_ago, postWeeks.toInt(), postWeeks
                        )
                    } else if (postWeeks == 0L) {
                        resources.getQuantityString(
                            R.plurals.n_months_ago, approxMonths.toInt(), approxMonths
                        )
                    } else {
                        val postWeeksStr = resources.getQuantityString(R.plurals.n_weeks, postWeeks.toInt(), postWeeks)
                        resources.getQuantityString(
                            R.plurals.n_months_weeks_ago, approxMonths.toInt(), approxMonths, postWeeksStr
                        )
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * Parses both yyyy-MM-dd strings in UTC, so no daylight-saving shift can turn a day into 23
     * hours and truncate it. Returns 0 when a parse yields null.
     */
    private fun daysBetween(date1: String, date2: String): Long {
        val sdt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        sdt.timeZone = TimeZone.getTimeZone("UTC")

        val d1: Date = sdt.parse(date1) ?: return 0L
        val d2: Date = sdt.parse(date2) ?: return 0L

        val calendar1: Calendar = Calendar.getInstance()
        calendar1.time = d1

        val calendar2: Calendar = Calendar.getInstance()
        calendar2.time = d2

        // The result is positive when date1 is later, and partial days are truncated.
        return TimeUnit.MILLISECONDS.toDays(d1.time - d2.time)
    }

    /**
     * Uses a safe cast, so a missing or different parent gives an empty greeting.
     */
    private fun buildGreetingsText(stageDay: StageDay, isBabySoloMode: Boolean): String {
        val todayStageDay = (parentFragment as? HomeFragment)?.todayStageDay
            ?: return ""

        return when {
            isBabySoloMode -> {
                // An unknown age falls back to 1, and ages of 0 are raised to 1 for both the
                // plural choice and the number.
                val yearsElapsed = application.member?.activeChild?.ageInYears ?: 1
                resources.getQuantityString(
                    R.plurals.salutation_baby_current_years_no_greeting,
                    yearsElapsed.coerceAtLeast(1),
                    yearsElapsed.coerceAtLeast(1)
                )
            }
            todayStageDay.stageId == stageDay.stageId -> {
                // showing current stage - display current (relative to today) stage and phase message
                when {
                    stageDay.isPregnancy -> {
                        // The day is 1-based within the week. The first day shows only the week,
                        // and later days show the days elapsed. For example, week 12 day 4 shows
                        // 12 weeks and 3 days.
                        if (stageDay.day == 1) {
                            // single week message
                            getString(R.string.salutation_pregnancy_current_week, stageDay.week)
                        } else {
                            // week days message
                            // only show days for Current Week if not the first day of the current week
                            resources.getQuantityString(
                                R.plurals.salutation_pregnancy_current_weeks_days,
                                stageDay.day!! - 1,
                                stageDay.week,
                                stageDay.day!! - 1
                            )
                        }
                    }
                    stageDay.isBaby -> {
                        when {
                            stageDay.isNewborn -> getString(R.string.newborn)
                            // Months take precedence once non-zero. Otherwise the age is given in
                            // weeks.
                            stageDay.month!! > 0 -> {
                                resources.getQuantityString(
                                    R.plurals.salutation_baby_current_months,
                                    stageDay.month!!,
                                    stageDay.month
                                )
                            }
                            else -> {
                                resources.getQuantityString(
                                    R.plurals.salutation_baby_current_weeks,
                                    stageDay.week!!,
                                    stageDay.week
                                )
                            }
                        }
                    }
                    else -> {
                        // This branch covers current stages that are neither pregnancy nor baby.
                        // It is empty when no first name is known.
                        application.member?.firstName?.let {
                            getString(R.string.salutation_ttc, it)
                        } ?: ""
                    }
                }
            }
            else -> {
                // showing other stage - display stage description message
                when {
                    stageDay.isPregnancy -> getString(R.string.salutation_pregnancy, stageDay.week)
                    stageDay.isBaby -> {
                        // Months with weeks are shown when months are non-zero. Otherwise weeks
                        // are shown, and newborn when both are 0.
                        if (stageDay.month!! > 0) {
                            getString(R.string.salutation_baby_months_weeks, stageDay.month, stageDay.week)
                        }
                        else if (stageDay.week!! != 0) {
                            resources.getQuantityString(
                                R.plurals.n_weeks_old, stageDay.week!!, stageDay.week
                            )
                        } else {
                            getString(R.string.newborn)
                        }
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Empty for preconception or solo mode. Otherwise both week bounds are needed, and the bare
     * returns below leave the whole function with "" if either is missing.
     */
    @Suppress("IfThenToElvis")
    private fun buildWeekRangeText(
        stageDay: StageDay,
        weekStartDay: StageDay?,
        weekEndDay: StageDay?,
        isBabySoloMode: Boolean
    ): String =
        if (stageDay.isPreconception || isBabySoloMode) {
            ""
        } else {
            val startDate = weekStartDay?.referenceDate ?: return ""
            val endDate = weekEndDay?.referenceDate ?: return ""

            getString(
                R.string.week_range_text,
                BCDateTimeFormatUtil.getTrackerDisplayDate(startDate, requireContext()),
                BCDateTimeFormatUtil.getTrackerDisplayDate(endDate, requireContext())
            )
        }

    private fun onPrevStageClick(@Suppress("UNUSED_PARAMETER") v: View) {
        (parentFragment as? HomeFragment)?.onPrevWeekSelected()
    }

    private fun onNextStageClick(@Suppress("UNUSED_PARAMETER") v: View) {
        (parentFragment as? HomeFragment)?.onNextWeekSelected()
    }

    /**
     * Preconception hides only the next arrow. Pregnancy hides next at week 41 when the
     * preg_phase_only resource is set. Every other stage hides previous while the parent's
     * calendar state is active. INVISIBLE keeps the arrow's layout space.
     */
    private fun updateStageIcons(stageDay: StageDay?) {
        if (stageDay == null) return

        when {
            stageDay.isPreconception -> {
                binding.nextWeekArrow.visibility = View.INVISIBLE
                binding.prevWeekArrow.visibility = View.VISIBLE
            }
            stageDay.isPregnancy -> {
                binding.prevWeekArrow.visibility = View.VISIBLE

                // At week 41, with the pregnancy-only phase flag set, the next icon is hidden.
                binding.nextWeekArrow.visibility = if (stageDay.week == 41 && requireContext().resources.getBoolean(
                        R.bool.preg_phase_only)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            else -> {
                binding.nextWeekArrow.visibility = View.VISIBLE
                // hide the previous-stage icon while the calendar state is active
                binding.prevWeekArrow.visibility =
                    if ((parentFragment as HomeFragment).calendarState?.isActive == true) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment's container attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.salutation_fragment,
            container,
            false
        )

        binding.prevWeekArrow.setOnClickListener(::onPrevStageClick)
        binding.nextWeekArrow.setOnClickListener(::onNextStageClick)

        return binding.root
    }

    /**
     * Solo mode is computed once and passed to all three builders, so they agree on it within one
     * update.
     */
    fun updateStageDay(stageDay: StageDay, weekStartDay: StageDay?, weekEndDay: StageDay?) {
        updateStageIcons(stageDay)

        // Baby Solo mode is detected from an active calendar state
        val isBabySoloMode = (parentFragment as? HomeFragment)?.calendarState?.isActive == true

        binding.viewState = SalutationState(
            greetingsText = buildGreetingsText(stageDay, isBabySoloMode),
            weekRangeText = buildWeekRangeText(stageDay, weekStartDay, weekEndDay, isBabySoloMode),
            agoAheadText = buildAgoAheadText(stageDay, isBabySoloMode)
        )
    }
}
