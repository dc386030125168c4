package com.fenvetix.analytics.snowplow.context

import com.fenvetix.analytics.snowplow.filterEmptyValues
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import unnamed.OrderedMapHolder

/**
 * Subclasses fill the payload through payloadBuilder, which runs once in this constructor and
 * may call add either on its receiver or on its argument.
 */
open class SnowplowContext(
    private val schemaId: String,
    private val requiredAttributes: List<String>,
    payloadBuilder: Payload.(payload: Payload) -> Unit,
) {
    /**
     * The form the newer screens build a context with: the builder fills an [OrderedMapHolder];
     * its null values are left out, as the payload leaves out empty ones.
     */
    constructor(schema: String, required: List<String>, fill: (OrderedMapHolder) -> Any?) :
        this(schema, required, { payload: Payload ->
            val holder = OrderedMapHolder().also { fill(it) }
            for ((key, value) in holder.map) {
                if (value != null) payload.add(key.toString(), value)
            }
        })

    /** The Iglu schema of this context. */
    val schema: String get() = schemaId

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

    open fun isValid(): Boolean {
        if (requiredAttributes.isEmpty()) return true
        requiredAttributes.forEach {
            if (!payload.containsKey(it)) return false
        }
        return true
    }
}
