/*
 * Parses a raw string into the configured Type with Gson and serializes values back into JSON
 * text.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonJsonConverter(private val type: Type) : RemoteValueConverter {

    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
