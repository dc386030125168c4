package com.fenvetix.abtests

/**
 * Turns a raw remote value into its object and back, for values stored as text (JSON).
 */
interface RemoteValueConverter {
    fun convertToValue(rawValue: String): Any?

    fun convertToString(value: Any?): String
}
