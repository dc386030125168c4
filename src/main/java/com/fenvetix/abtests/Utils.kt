/*
 * Provides Gson-based converters whose target type, generics included, is captured from the
 * reified type argument.
 */
package com.fenvetix.abtests

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> converter() = object : Converter<T> {
    // The anonymous TypeToken subclass keeps the full generic type, such as List<String>, which a
    // plain class literal would lose.
    private val type = object : TypeToken<T>() {}.type

    override fun convert(json: String): T {
        return Gson().fromJson(json, type)
    }
}

inline fun <reified T> String.fromJson() = converter<T>().convert(this)
