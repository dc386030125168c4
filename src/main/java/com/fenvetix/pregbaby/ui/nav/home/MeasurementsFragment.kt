/*
 * Shows the baby's size and day counts for one stage day, or hides that card. updateStageDay hides
 * it unless the day is a pregnancy day and the parent HomeFragment's calendar state does not ask
 * to hide it. Otherwise it looks up the week's weight and height through MeasurementsModel, in
 * metric or imperial according to the user preference, and formats both with fraction glyphs. It
 * then binds a Measurement to the layout. A boolean resource decides whether the day count and
 * days-left text swap places and get larger styling. updateStageDay uses binding, so it must run
 * after onCreateView.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.databinding.MeasurementsBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.home.model.MeasurementsModel
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import kotlin.math.abs

class MeasurementsFragment : BaseFragment() {

    lateinit var binding: MeasurementsBinding

    /**
     * Holds already formatted strings for the layout. In swapped mode, days carries the days-left
     * text and daysLeft carries the padded day count.
     */
    data class Measurement(
        val days: String,
        val daysLeft: String,
        val weight: String,
        val weightMetric: String,
        val height: String,
        val heightMetric: String
    )

    private fun formatDays(stageDay: StageDay): String {
        /**
         * Taking the absolute value makes a negative daysOld count the same as its positive.
         */
        val days = abs(stageDay.daysOld.toInt())
        val daysString = String.format(resources.getQuantityString(R.plurals.n_days, days, days))

        return if (resources.getBoolean(R.bool.days_and_days_left_swapping)) {
            // Pad with spaces depending on the number of digits
            when {
                days >= 100 -> "$daysString "
                days in 10..100 -> "$daysString   "
                days in 0..10 -> "$daysString     "
                else -> daysString
            }
        } else {
            daysString
        }
    }

    fun updateStageDay(stageDay: StageDay) {
        val ctx = context ?: return
        val showMeasurements = if (stageDay.isPregnancy) {
            // The parent must be a HomeFragment whose calendarState is non-null; otherwise the
            // cast or the !! throws.
            !(parentFragment as HomeFragment).calendarState?.shouldHideMeasurements!!
        } else {
            false
        }
        if (!showMeasurements) {
            binding.measurementsLayout.visibility = View.GONE
        } else {
            val isMetric = !application.prefs.isMeasurementsImperial.current()
            val measurementsData = MeasurementsModel.findByWeek(requireContext(), stageDay.week.toInt(), isMetric)
            var pounds = ""
            var poundsMetric = ""
            var inches = ""
            var inchesMetric = ""
            // With no data for the week, all four strings stay empty and the card is still shown.
            measurementsData?.let {
                // For example, "1 1/2" splits into "1" and "1/2", and each part goes through
                // toUnicodeFraction joined by a thin space. A single token still ends with the
                // thin space.
                pounds = it.weight.split("\\s".toRegex()).let { sp ->
                    MeasurementsModel.toUnicodeFraction(sp[0]) + getString(R.string.thin_space) + if (sp.size > 1) MeasurementsModel.toUnicodeFraction(sp[1]) else ""
                }
                // The unit is formatted around the already joined number text.
                poundsMetric = MeasurementsModel.formatUnit(it.weightUnit, pounds, ctx)
                inches = it.height.split("\\s".toRegex()).let { sp ->
                    MeasurementsModel.toUnicodeFraction(sp[0]) + getString(R.string.thin_space) + if (sp.size > 1) MeasurementsModel.toUnicodeFraction(sp[1]) else ""
                }
                inchesMetric = MeasurementsModel.formatUnit(it.heightUnit, inches, ctx)
            }

            val days = abs(stageDay.daysOld.toInt())
            // Uses the same absolute count as formatDays, with days-left wording.
            val daysLeftString = String.format(resources.getQuantityString(R.plurals.days_left, days, days))
            val daysString = formatDays(stageDay)

            // Swapped mode puts the days-left sentence in the first slot, then bolds and enlarges
            // both texts to 18 sp.
            if (resources.getBoolean(R.bool.days_and_days_left_swapping)) {
                binding.setMeasurement(
                        Measurement(daysLeftString,
                                daysString,
                                pounds,
                                poundsMetric,
                                inches,
                                inchesMetric))
                binding.daysText.typeface = Typeface.DEFAULT_BOLD
                binding.daysText.textSize = 18f
                binding.daysLeftText.textSize = 18f
            } else {
                // Unswapped mode shows only the bare number, without plural wording.
                binding.setMeasurement(
                        Measurement(abs(stageDay.daysOld.toInt()).toString(),
                                daysLeftString,
                                pounds,
                                poundsMetric,
                                inches,
                                inchesMetric))
            }
            binding.measurementsLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MeasurementsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
