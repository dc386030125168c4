/*
 * Reads a raw string into an instance of the given Type and writes values back as JSON, both via
 * Gson.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonTypeAdapter(private val type: Type) : RemoteValueConverter {

    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
