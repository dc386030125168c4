package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The screen an event belongs to, sent as a context entity: its id, name and type, and the
 * previous screen and transition, which the callers leave empty when there is none. The fields
 * are those of the screen view event SnowplowManager sends.
 */
class ScreenEntity(
    id: String,
    name: String,
    type: String,
    previousId: String,
    previousName: String,
    previousType: String,
    transitionType: String,
) : SnowplowContext(
    "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-1",
    listOf("id", "name"),
    { it: OrderedMapHolder ->
        it.map["id"] = id
        it.map["name"] = name
        it.map["type"] = type
        it.map["previousId"] = previousId
        it.map["previousName"] = previousName
        it.map["previousType"] = previousType
        it.map["transitionType"] = transitionType
    },
)
