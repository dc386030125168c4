/*
 * Turns a child's measurement into a growth percentile using LMS reference tables for boys and
 * girls, read from raw JSON resources. getRecordPercentile computes a fractional age in months and
 * passes it to getPercentileForValue. That method picks the whole-month reference row and blends
 * it with the next month's row, then maps the value through the LMS formula and the normal CDF.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.utils

import android.content.Context
import child.Child
import child.Gender
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.utils.GrowthReferenceData.ReferenceRow
import com.fenvetix.pregbaby.R
import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.joda.time.Months
import com.fenvetix.utils.android.json.JsonUtils
import numerics.erf
import tracker.GrowthRecord
import tracker.MeasureType
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Utility class for calculating growth percentiles
 */
class PercentileUtils(context: Context) {

    /**
     * Each table is parsed only when first read and then kept for this instance; it stays null if
     * parsing yields null.
     */
    private val girlGrowthData by lazy{ loadGrowthDataGirl(context) }
    private val boyGrowthData by lazy{ loadGrowthDataBoy(context) }

    private data class ReferenceValues(
        val large: Double,   // L - power transformation
        val medium: Double,  // M - median
        val small: Double    // S - coefficient of variation
    )

    /**
     * Returns null when any of L, M or S is missing, and callers then give 0 rather than compute
     * with partial data.
     */
    private fun ReferenceRow.toReferenceValues(): ReferenceValues? {
        val large = large ?: return null
        val medium = medium ?: return null
        val small = small ?: return null
        return ReferenceValues(large, medium, small)
    }

    val growthDataBoy: GrowthReferenceData? get() = boyGrowthData
    val growthDataGirl: GrowthReferenceData? get() = girlGrowthData

    /**
     * The zScore argument holds the raw measured value: a value equal to the median gives (1)^L -
     * 1 = 0, so z = 0, erf(0) = 0 and the percentile is 50. Results are clamped to 1..99, which
     * leaves 0 free to mean no result.
     */
    private fun zScoreToPercentile(zScore: Double, reference: ReferenceValues): Int {
        // Z-score = ((value/M)^L - 1) / (L * S), mapped to a percentile through the normal CDF
        val zPercentile = (.5 * (1 + erf((((zScore / reference.medium).pow(reference.large) - 1) / (reference.large * reference.small)) / sqrt(2.0)))) * 100.0
        return zPercentile.roundToInt().coerceIn(1, 99)
    }

    /**
     * Linear blend of each parameter: with fraction 0.25, an M of 10.0 at the lower month and 11.0
     * at the upper gives 10.25.
     */
    private fun interpolateReferenceValues(
        fraction: Float,
        lower: ReferenceValues,
        upper: ReferenceValues
    ): ReferenceValues {
        val f = fraction.toDouble()
        return ReferenceValues(
            large = lower.large + (upper.large - lower.large) * f,
            medium = lower.medium + (upper.medium - lower.medium) * f,
            small = lower.small + (upper.small - lower.small) * f
        )
    }

    /**
     * Unknown gender has no table, so it always gives null.
     */
    private fun getReferenceList(gender: Gender, type: MeasureType): List<ReferenceRow>? {
        val data = when (gender) {
            Gender.Female -> growthDataGirl ?: return null
            Gender.Male -> growthDataBoy ?: return null
            Gender.Unknown -> return null
        }
        return when (type) {
            MeasureType.Weight -> data.weight
            MeasureType.Height -> data.height
            MeasureType.HeadSize -> data.headSize
        }
    }

    private fun loadGrowthDataBoy(context: Context): GrowthReferenceData? {
        return context.resources.openRawResource(R.raw.growth_data_boy).bufferedReader().use {
            JsonUtils.parse<GrowthReferenceData>(it)
        }
    }

    private fun loadGrowthDataGirl(context: Context): GrowthReferenceData? {
        return context.resources.openRawResource(R.raw.growth_data_girl).bufferedReader().use {
            JsonUtils.parse<GrowthReferenceData>(it)
        }
    }

    /**
     * Calculate age in months with decimal precision using JodaTime
     */
    fun getAgeInMonths(birthDateMillis: Long, measurementDateMillis: Long): Float {
        val birth = LocalDateTime(birthDateMillis)
        val measurement = LocalDateTime(measurementDateMillis)

        val monthsBetween = Months.monthsBetween(birth, measurement).getMonths()
        // For a negative month count this moves back from birth by that many months, so the
        // leftover days are measured from a month boundary on the right side.
        val nearestPassedDate = if (monthsBetween >= 0) birth.plusMonths(abs(monthsBetween)) else birth.minusMonths(abs(monthsBetween))
        val daysBetween = Days.daysBetween(nearestPassedDate, measurement).getDays()
        // Worked example: birth on the 15th of January and measurement on the 20th of March give 2
        // months, with a boundary on the 15th of March. That leaves 5 days, and 5/31 for March, so
        // the result is about 2.16.
        return monthsBetween + daysBetween.toFloat() / nearestPassedDate.dayOfMonth().maximumValue
    }

    fun getPercentileForValue(
        gender: Gender,
        age: Float,
        type: MeasureType,
        value: Double
    ): Int {
        val list = getReferenceList(gender, type)
        if (list.isNullOrEmpty()) return 0
        val floor = floor(age).toInt()
        // Rows are matched by exact month number, so an age outside the table gives 0.
        val lowerMonth = list.firstOrNull { it.month == floor } ?: return 0
        val rangeFrom = lowerMonth.toReferenceValues() ?: return 0
        val restMonth = age - floor
        // A whole-month age uses that row alone and does not need the following month's row.
        val rangeTo = if (restMonth == 0f) {
            rangeFrom
        } else {
            val upperMonth = list.firstOrNull { it.month == floor + 1 } ?: return 0
            val upperRefValues = upperMonth.toReferenceValues() ?: return 0
            interpolateReferenceValues(restMonth, rangeFrom, upperRefValues)
        }
        return zScoreToPercentile(value, rangeTo)
    }

    /**
     * Get growth percentile for a specific record
     */
    fun getRecordPercentile(child: Child, record: GrowthRecord): Int {
        if (child.gender == Gender.Unknown) {
            return 0
        }
        val months = getAgeInMonths(child.birthTime, record.measureTime)
        // A measurement taken before birth gives a negative age and is reported as 0.
        if (months < 0) {
            return 0
        }
        return getPercentileForValue(child.gender, months, record.measureType, record.value)
    }
}
