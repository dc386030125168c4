package com.fenvetix.utils.android.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.Reader
import java.io.StringReader
import unnamed.Logger2

/**
 * Gson helpers for the app's stored and bundled JSON. A parse failure is logged and gives null.
 */
object JsonUtils {
    @PublishedApi
    internal val gson = Gson()

    inline fun <reified T> parse(reader: Reader): T? {
        // The TypeToken subclass keeps the full generic type (List<Foo> parses its elements).
        val type = object : TypeToken<T>() {}.type
        return try {
            gson.fromJson<T>(reader, type)
        } catch (e: Throwable) {
            Logger2.error("JsonUtils", e) { "Cannot parse json" }
            null
        }
    }

    inline fun <reified T> parse(stream: InputStream): T? = parse<T>(stream.bufferedReader())

    inline fun <reified T> fromJson(value: String): T? = parse<T>(StringReader(value))

    fun toJson(value: Any?): String = gson.toJson(value)
}
