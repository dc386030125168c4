/*
 * Gson turns the raw string into the constructor's Type and turns any value back into JSON text.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonTypeConverter(private val type: Type) : RemoteValueConverter {

    override fun convertToValue(rawValue: String): Any? = Gson().fromJson(rawValue, type)

    override fun convertToString(value: Any?): String = Gson().toJson(value)
}
