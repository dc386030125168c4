/*
 * Builds a screen context from id, name and type. Named arguments let payloadBuilder come before
 * requiredAttributes, which requires both id and name.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextScreen(id: String, name: String, type: String) : SnowplowContext(SCREEN_SCHEMA,
        payloadBuilder = {
            add("id", id)
            add("name", name)
            add("type", type)
        },
        requiredAttributes = listOf("id", "name")) {
    companion object {
        private const val VERSION = "1-0-0"
        const val SCREEN_SCHEMA = "iglu:com.snowplowanalytics.mobile/screen/jsonschema/$VERSION"
    }
}
