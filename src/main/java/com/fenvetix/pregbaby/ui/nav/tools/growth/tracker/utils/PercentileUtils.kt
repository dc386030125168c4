package com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.utils

import com.fenvetix.pregbaby.R
import measurement.Measurement
import measurement.MeasurementType
import child.ActiveChild
import child.Gender
import com.fenvetix.utils.android.json.JsonUtils
import numerics.ErrorFunction

import android.content.Context

import com.fenvetix.pregbaby.ui.nav.tools.growth.tracker.utils.GrowthReferenceTable.ReferenceRow

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.joda.time.Months

/**
 * Utility class for the calculations of percentile values.
 */
class PercentileUtils(context: Context) {
    /**
     * Each table is read and parsed at most once, on first access, and that result is cached even
     * when it is null.
     */
    private val girlReferenceData by lazy { loadGirlReferenceData(context) }
    private val boyReferenceData by lazy { loadBoyReferenceData(context) }

    /**
     * Any missing L, M or S value makes the whole row unusable, so getPercentile then returns 0.
     */
    private fun ReferenceRow.toReferenceValues(): ReferenceValues? {
        return ReferenceValues(
            large = this.large ?: return null,
            medium = this.medium ?: return null,
            small = this.small ?: return null,
        )
    }

    private fun computePercentile(value: Double, ref: ReferenceValues): Int {
        // LMS method: z = ((X/M)^L - 1) / (L*S), and the percentile is the normal CDF of z, (1 +
        // erf(z/√2)) / 2 × 100. A value equal to the median gives z = 0 and so 50.
        val percentile = (1 + ErrorFunction.erf(
            ((value / ref.medium).pow(ref.large) - 1) / (ref.large * ref.small) / sqrt(2.0)
        )) * .5 * 100
        // Clamping to 1..99 keeps real results from ever being 0, which callers receive only when
        // data is missing.
        return percentile.roundToInt().coerceIn(1, 99)
    }

    /**
     * This method is using fractional part as linear interpolation factor
     * to get reference values between two points on L, M and S curves.
     *
     * For example, for age = 11.2 months:
     * if (largeCrossedPoint = [10, 0.25,], [11, 0.22], [12, 0.19])
     *
     * then the interpolated value (fraction = 0.2, 0.22, 0.19) = 0.214
     */
    private fun interpolateReferenceValues(
        fraction: Float,
        prev: ReferenceValues,
        next: ReferenceValues
    ): ReferenceValues {
        // For 11.2 months with L of 0.22 at month 11 and 0.19 at month 12: 0.22 + 0.2 × (0.19 −
        // 0.22) = 0.214.
        return ReferenceValues(
            large = prev.large + fraction * (next.large - prev.large),
            medium = prev.medium + fraction * (next.medium - prev.medium),
            small = prev.small + fraction * (next.small - prev.small),
        )
    }

    private fun getReferenceTable(
        gender: Gender,
        type: MeasurementType
    ): List<ReferenceRow>? {
        val table = when (gender) {
            Gender.Female -> getGirlReference()
            Gender.Male -> getBoyReference()
            // No table exists for an unknown gender, so the percentile becomes 0.
            Gender.Unknown -> null
        } ?: return null
        return when (type) {
            MeasurementType.Weight -> table.weight
            MeasurementType.Height -> table.height
            MeasurementType.HeadSize -> table.headSize
        }
    }

    private fun loadBoyReferenceData(context: Context): GrowthReferenceTable? {
        return context.resources.openRawResource(R.raw.growth_data_boy).bufferedReader().use {
            JsonUtils.parse<GrowthReferenceTable>(it)
        }
    }

    private fun loadGirlReferenceData(context: Context): GrowthReferenceTable? {
        return context.resources.openRawResource(R.raw.growth_data_girl).bufferedReader().use {
            JsonUtils.parse<GrowthReferenceTable>(it)
        }
    }

    fun getBoyReference(): GrowthReferenceTable? {
        return boyReferenceData
    }

    fun getGirlReference(): GrowthReferenceTable? {
        return girlReferenceData
    }

    /**
     * Returns floating point age in months for the given birthDate and measureDate
     */
    fun getAgeInMonths(birthDate: Long, measureDate: Long): Float {
        val localBirthDate = LocalDateTime(birthDate)
        val localMeasureDate = LocalDateTime(measureDate)
        val wholeMonthsDiff = Months.monthsBetween(localBirthDate, localMeasureDate).months
        val checkDate = if (wholeMonthsDiff >= 0)
            localBirthDate.s(abs(wholeMonthsDiff))
        else
            localBirthDate.o(abs(wholeMonthsDiff))
        val daysDiff = Days.daysBetween(checkDate, localMeasureDate).days
        // The day fraction keeps the sign of the day difference. Negative ages are rejected later by
        // calculatePercentile.
        return wholeMonthsDiff + (daysDiff.toFloat() / checkDate.d().h())
    }

    /**
     * Returns percentile value for the given measurement.
     * Returns 0 if data not available for the given gender, type and age.
     * If age has fractional part we'll use this part as interpolation factor
     * to get reference values between two points on L, M and S curves.
     */
    fun getPercentile(
        gender: Gender,
        ageInMonths: Float,
        measurementType: MeasurementType,
        value: Double
    ): Int {
        val table = getReferenceTable(gender, measurementType)
        if (table.isNullOrEmpty()) return 0
        val flooredAge = floor(ageInMonths).toInt()
        var prevReferenceValues =
            table.firstOrNull { it.month == flooredAge }?.toReferenceValues() ?: return 0
        val fraction = ageInMonths - flooredAge
        // Whole-month ages skip the next row, so the last month in the table still works.
        if (fraction != 0f) {
            val nextReferenceValues =
                table.firstOrNull { it.month == flooredAge + 1 }?.toReferenceValues() ?: return 0
            prevReferenceValues = interpolateReferenceValues(fraction, prevReferenceValues, nextReferenceValues)
        }
        return computePercentile(value, prevReferenceValues)
    }

    /**
     * Convenient base on getPercentile(gender: Gender, ageInMonths: Float, measurementType: MeasurementType, value: Double)
     */
    fun calculatePercentile(activeChild: ActiveChild, record: Measurement): Int {
        if (activeChild.gender == Gender.Unknown) return 0
        val ageInMonths = getAgeInMonths(
            activeChild.birthDate,
            record.date,
        )
        // A measurement dated before birth gives a negative age and has no percentile.
        if (ageInMonths < 0) return 0
        return getPercentile(activeChild.gender, ageInMonths, record.type, record.value)
    }

    /**
     * L = the coefficient to correct Skewness, M = the median, S = the coefficient of variation.
     */
    private data class ReferenceValues(
        val large: Double,
        val medium: Double,
        val small: Double
    )
}
