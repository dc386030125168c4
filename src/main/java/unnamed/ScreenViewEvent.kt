package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * A screen view as SnowplowManager.trackScreenView sends it: the mobile screen_view entity ([schema])
 * with the screen's [id], [name] and [type], the previously viewed screen's id, name and type and
 * the [transitionType]; [extra] adds the caller's own values (the page view id) to the payload.
 * Name and id are required.
 */
class ScreenViewEvent(
    schema: String,
    id: String,
    name: String,
    type: String,
    previousId: String?,
    previousName: String?,
    previousType: String?,
    transitionType: String,
    extra: ((OrderedMapHolder) -> Any?)?,
) : SnowplowContext(schema, listOf("name", "id"), { payload: SnowplowContext.Payload ->
    payload.add("name", name)
    payload.add("id", id)
    payload.add("type", type)
    previousName?.let { payload.add("previousName", it) }
    previousId?.let { payload.add("previousId", it) }
    previousType?.let { payload.add("previousType", it) }
    payload.add("transitionType", transitionType)
    if (extra != null) {
        val holder = OrderedMapHolder().also { extra(it) }
        for ((key, value) in holder.map) {
            if (value != null) payload.add(key.toString(), value)
        }
    }
})
