package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * Pairs a Snowplow context with event contexts, any of which may be null.
 */
data class EventPayload3(
    val eventData: SnowplowContext,
    val eventContexts: List<AnswerEvent?>,
) : DeepLinkSpec {

    override fun toString(): String =
        "Data(eventData=$eventData, eventContexts=$eventContexts)"
}
