/*
 * Decodes the raw string as the stored Type, or encodes a value, using a fresh Gson per call;
 * malformed JSON makes Gson throw.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonRemoteConverter(private val type: Type) : RemoteValueConverter {
    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
