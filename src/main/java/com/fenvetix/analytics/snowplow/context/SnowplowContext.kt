package com.fenvetix.analytics.snowplow.context

import com.fenvetix.analytics.snowplow.filterEmptyValues
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Subclasses fill the payload through payloadBuilder, which runs once in this constructor and
 * may call add either on its receiver or on its argument.
 */
abstract class SnowplowContext(
    private val schemaId: String,
    private val requiredAttributes: List<String>,
    payloadBuilder: Payload.(payload: Payload) -> Unit,
) {
    /**
     * Computed once at construction. isValid and asSelfDescribingJson both read this filtered map,
     * not the raw values.
     */
    val payload: Map<String, Any> = Payload().also { payloadBuilder(it, it) }.data.filterEmptyValues()

    class Payload {
        private val values = mutableMapOf<String, Any>()

        fun add(
            key: String,
            value: Any,
        ) {
            // Adding the same key twice keeps the last value.
            values[key] = value
        }

        // Returns the live backing map, not a copy.
        val data: Map<String, Any>
            get() = values
    }

    fun asSelfDescribingJson(): SelfDescribingJson = SelfDescribingJson(schemaId, payload)

    override fun toString(): String {
        return "SnowplowContext(schemaId='$schemaId', payload=$payload, " +
            "requiredAttributes='$requiredAttributes')"
    }

    internal open fun isValid(): Boolean {
        if (requiredAttributes.isEmpty()) return true
        requiredAttributes.forEach {
            if (!payload.containsKey(it)) return false
        }
        return true
    }
}
