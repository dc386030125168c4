/*
 * Deserializes raw text into the configured Type and serializes values to JSON, creating a Gson
 * for each call.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonValueConverter(private val type: Type) : RemoteValueConverter {

    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
