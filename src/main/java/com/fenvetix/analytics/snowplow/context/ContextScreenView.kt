/*
 * Describes a screen view as a Snowplow context, adding each constructor string under its own key;
 * SnowplowContext builds the payload.
 */
package com.fenvetix.analytics.snowplow.context

/**
 * isValid fails only if id or name is missing after the payload is filtered.
 */
class ContextScreenView(
    id: String,
    name: String,
    type: String,
    previousId: String,
    previousName: String,
    previousType: String,
    transitionType: String,
) : SnowplowContext(
    schemaId = SCHEMA_ID,
    requiredAttributes = listOf("id", "name"),
    payloadBuilder = {
        it.add("id", id)
        it.add("name", name)
        it.add("type", type)
        it.add("previousId", previousId)
        it.add("previousName", previousName)
        it.add("previousType", previousType)
        it.add("transitionType", transitionType)
    },
) {
    companion object {
        private const val SCHEMA_ID =
            "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"
    }
}
