/*
 * Loads week-by-week weight and height figures from a raw JSON resource, metric or imperial,
 * through Gson, and formats unit names and fractions for display. The setters are private, so
 * entries are filled by Gson through reflection or by the full constructor.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvetix.pregnancytracker.R
import java.io.IOException
import java.util.Locale

class MeasurementsModel {
    var week: Int = 0
        private set
    var weight: String = ""
        private set
    var weightUnit: String = ""
        private set
    var height: String = ""
        private set
    var heightUnit: String = ""
        private set

    /**
     * Leaves week at 0 and every string empty.
     */
    constructor()

    constructor(week: Int, weight: String, weightUnit: String, height: String, heightUnit: String) {
        this.week = week
        this.weight = weight
        this.weightUnit = weightUnit
        this.height = height
        this.heightUnit = heightUnit
    }

    companion object {
        /**
         * Parses the whole resource on each call and returns the first entry whose week matches.
         * It returns null when reading fails or no week matches.
         */
        fun findByWeek(context: Context, week: Int, isMetrics: Boolean): MeasurementsModel? {
            val fileDataSource = getMeasurementJsonData(
                context,
                if (isMetrics) R.raw.measurements_metric else R.raw.measurements_imperial
            ) ?: return null
            for (measurement in fileDataSource) {
                if (measurement.week == week) {
                    return measurement
                }
            }

            return null
        }

        fun formatUnit(value: String, quantityString: String, context: Context): String {
            val valueInt = quantityString.trim()
            // Only an exact "1" after trimming selects the singular form, so "1.5" or "" both use
            // quantity 2.
            val quantity = if (valueInt == "1") 1 else 2
            // Unit matching ignores case under Locale.US. kg and cm always use a single string,
            // and any unknown unit comes back unchanged.
            return when (value.lowercase(Locale.US)) {
                "oz", "ounce", "ounces" -> context.resources.getQuantityText(R.plurals.ounces, quantity)
                    .toString()
                "g" -> context.resources.getQuantityText(R.plurals.grams, quantity)
                    .toString()
                "inches", "in", "inch" -> context.resources.getQuantityText(R.plurals.inches, quantity).toString()
                "lb", "pound", "pounds" -> context.resources.getQuantityText(R.plurals.pounds, quantity).toString()
                "kg" -> context.getString(R.string.kilograms)
                "cm" -> context.getString(R.string.centimeters)
                else -> value
            }
        }

        /**
         * Maps only these three fractions; any other value is returned as is.
         */
        fun toUnicodeFraction(value: String) = when (value) {
            "1/2" -> "\u00BD"
            "1/4" -> "\u00BC"
            "3/4" -> "\u00BE"
            else -> value
        }

        private fun getMeasurementJsonData(context: Context, idRes: Int):
                ArrayList<MeasurementsModel>? {
            return try {
                var json: String? = null
                context.resources.openRawResource(idRes).use { `is` ->
                    val size: Int = `is`.available()
                    val buffer = ByteArray(size)
                    `is`.read(buffer)
                    // The bytes are decoded as UTF-8 before Gson parses them.
                    json = String(buffer, charset = charset("UTF-8"))
                }
                return Gson().fromJson(
                    json,
                    object : TypeToken<ArrayList<MeasurementsModel>>() {}.type
                )
            } catch (ex: IOException) {
                // Only an IOException becomes null here.
                ex.printStackTrace()
                null
            }
        }
    }
}
