/*
 * Maps raw JSON to an object of the given Type and back again, building a new Gson on each call.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonObjectConverter(private val type: Type) : RemoteValueConverter {

    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
