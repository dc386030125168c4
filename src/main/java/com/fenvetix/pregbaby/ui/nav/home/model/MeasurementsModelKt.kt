/*
 * Companion helpers for MeasurementsModel. One maps a unit word or abbreviation to a localized,
 * pluralized label. The other reads a raw JSON resource, chosen by the metric flag, and builds the
 * model for one requested week.
 */
@file:JvmName("MeasurementsModelKt")

package com.fenvetix.pregbaby.ui.nav.home.model

import android.content.Context
import com.fenvetix.pregbaby.R
import util.JsonStreams
import java.util.Locale

fun MeasurementsModel.Companion.unitLabel(
    context: Context,
    value: String,
    quantityString: String,
): String {
    // Only a trimmed quantity of exactly "1" picks the singular form, so " 1 " gives 1, while
    // "1.0", "2" or "" all give 2.
    val plural = if (quantityString.trim() == "1") 1 else 2

    // Locale.US keeps case-folding independent of the device locale. cm and kg use one fixed
    // string whatever the quantity, and unknown units are returned unchanged.
    return when (value.lowercase(Locale.US)) {
        "inches",
        "in",
        "inch" -> context.resources.getQuantityText(R.plurals.inches, plural)

        "ounces",
        "oz",
        "ounce" -> context.resources.getQuantityText(R.plurals.ounces, plural)

        "pounds",
        "lb",
        "pound" -> context.resources.getQuantityText(R.plurals.pounds, plural)

        "g" -> context.resources.getQuantityText(R.plurals.grams, plural)
        "cm" -> context.getString(R.string.unit_cm)
        "kg" -> context.getString(R.string.unit_kg)
        else -> value
    }.toString()
}

fun MeasurementsModel.Companion.loadMeasurementsForWeek(
    context: Context,
    week: Int,
    isMetric: Boolean,
): MeasurementsModel? {
    val resId = if (isMetric) R.raw.measurements_metric else R.raw.measurements_imperial
    val input = context.resources.openRawResource(resId)
    return JsonStreams.parse(input) {
        var weekValue = -1
        var weightValue: String? = null
        var weightUnitValue: String? = null
        var heightValue: String? = null
        var heightUnitValue: String? = null

        // Fields may come in any order, and unrecognised keys are skipped so the reader stays
        // aligned on the next name.
        while (hasNext()) {
            when (nextName()) {
                "week" -> weekValue = nextInt()
                "weight" -> weightValue = nextString()
                "weightUnit" -> weightUnitValue = nextString()
                "height" -> heightValue = nextString()
                "heightUnit" -> heightUnitValue = nextString()
                else -> skipValue()
            }
        }

        // A model is built only when the parsed week equals the requested one. Absent fields
        // become empty strings, and an absent week stays -1.
        if (weekValue == week)
            MeasurementsModel(
                weekValue,
                weightValue ?: "",
                weightUnitValue ?: "",
                heightValue ?: "",
                heightUnitValue ?: ""
            )
        else
            null
    }
}
