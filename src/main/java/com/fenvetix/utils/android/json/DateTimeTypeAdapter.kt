/*
 * Converts Joda DateTime values to and from a JSON number of epoch milliseconds for Gson. When
 * deserialization fails, the current time is used instead. This happens for null input, for
 * elements that cannot give a long (UnsupportedOperationException), and for non-numeric strings
 * (NumberFormatException). The last two cases are logged.
 */
package com.fenvetix.utils.android.json

import java.lang.reflect.Type
import org.joda.time.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import unnamed.Logger2

class DateTimeTypeAdapter : JsonSerializer<Any>, JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any? = if (json != null) {
        try {
            // For example, the number 0 yields the epoch instant in the default time zone.
            DateTime(json.asLong)
        } catch (e: UnsupportedOperationException) {
            Logger2.error("DateTimeTypeAdapter", e) { "Failed to parse dateTime $json" }
            DateTime()
        } catch (e: NumberFormatException) {
            Logger2.error("DateTimeTypeAdapter", e) { "Failed to parse dateTime $json" }
            DateTime()
        }
    } else {
        DateTime()
    }

    /**
     * A value that is not a DateTime throws ClassCastException here.
     */
    override fun serialize(dateTime: Any?, type: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive((dateTime as DateTime).millis)
}
