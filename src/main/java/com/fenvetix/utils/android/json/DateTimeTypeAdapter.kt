package com.fenvetix.utils.android.json

import java.lang.reflect.Type
import org.joda.time.DateTime
import unnamed.JsonDeserializeContext
import unnamed.JsonPrimitiveValue
import unnamed.JsonSerializeContext
import unnamed.JsonValue
import unnamed.JsonValueDeserializer
import unnamed.JsonValueSerializer
import unnamed.Logger2

class DateTimeTypeAdapter : JsonValueSerializer, JsonValueDeserializer {
    /**
     * Reads epoch milliseconds. A null or non-numeric value yields the current time instead of
     * null.
     */
    override fun deserialize(json: JsonValue?, type: Type, jsonDeserializationContext: JsonDeserializeContext): Any? = if (json != null) {
        try {
            DateTime(json.longValue())
        } catch (e: UnsupportedOperationException) {
            Logger2.error("DateTimeTypeAdapter", e) { "Failed to parse dateTime $json" }
            DateTime()
        }
    } else {
        DateTime()
    }

    /**
     * Writes epoch millis; the value must be a non-null DateTime or the cast throws.
     */
    override fun serialize(dateTime: Any?, type: Type, context: JsonSerializeContext): JsonValue = JsonPrimitiveValue((dateTime as DateTime).millis)
}
