/*
 * Provides app and Android version strings, and a helper that copies a map while dropping null
 * values, the text "null", and empty strings and lists.
 */
package com.fenvetix.analytics.snowplow

import android.os.Build

const val appVersion = "4.23.0"

/**
 * Maps API levels 21 to 31 to release numbers. Any other level, newer ones included, gives "5+";
 * for example SDK 33 yields "5+".
 */
val androidVersion = when (Build.VERSION.SDK_INT) {
    22 -> "5.1"
    21 -> "5"
    23 -> "6"
    24 -> "7"
    25 -> "7.1"
    26 -> "8"
    27 -> "8.1"
    28 -> "9"
    29 -> "10"
    30 -> "11"
    31 -> "12"
    else -> "5+"
}

/**
 * Builds a new map and leaves the receiver unchanged. For example, {a=null, b="null", c="", d=[],
 * e=0} becomes {e=0}. Empty maps and other non-List collections are kept.
 */
fun Map<String, Any?>.filterEmptyValues(): Map<String, Any> =
    mutableMapOf<String, Any>().apply {
        this@filterEmptyValues.forEach { row ->
            val value = row.value
            when {
                value == null -> false
                value == "null" -> false
                value is String -> {
                    if (value.isNotEmpty()) {
                        set(row.key, value)
                    }
                }
                value is List<*> -> {
                    if (value.isNotEmpty()) {
                        set(row.key, value)
                    }
                }
                else -> set(row.key, value)
            }
        }
    }
