package unnamed

import com.fenvetix.analytics.snowplow.filterEmptyValues

/**
 * A Snowplow context entity or event of the newer screens: its schema, the attributes it must carry
 * and the payload that [payloadBuilder] fills, once, in the constructor. Empty values are dropped
 * from the payload, as in the older SnowplowContext.
 */
open class AnalyticsPair(
    val schema: String,
    val requiredAttributes: List<String>,
    payloadBuilder: (OrderedMapHolder) -> Any?,
) {

    @Suppress("UNCHECKED_CAST")
    val payload: Map<String, Any> =
        (OrderedMapHolder().also { payloadBuilder(it) }.map as Map<String, Any?>).filterEmptyValues()

    /** Valid when every required attribute is in the payload. */
    open fun isValid(): Boolean = requiredAttributes.all { payload.containsKey(it) }

    override fun toString(): String =
        "AnalyticsPair(schema='$schema', payload=$payload, requiredAttributes=$requiredAttributes)"
}
