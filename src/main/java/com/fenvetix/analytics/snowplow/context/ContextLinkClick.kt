/*
 * Builds the link_click context from an element's id, target, content, class list and destination
 * URL. The required-attribute entry "targetUrl" matches the key that payloadBuilder adds.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextLinkClick(elementId: String,
                                elementTarget: String,
                                targetUrl: String,
                                elementContent: String,
                                elementClasses: List<String>) :
        SnowplowContext(LINK_CLICK_SCHEMA,
                listOf("targetUrl"),
                payloadBuilder = {
                    add("elementId", elementId)
                    add("elementTarget", elementTarget)
                    add("targetUrl", targetUrl)
                    add("elementContent", elementContent)
                    add("elementClasses", elementClasses)
                }) {
    companion object {
        /**
         * The version here is 1-0-1, unlike the 1-0-0 used by the other contexts. The keys stay
         * camelCase, not snake_case, to match this schema's property names.
         */
        private const val VERSION = "1-0-1"
        const val LINK_CLICK_SCHEMA = "iglu:com.snowplowanalytics.snowplow/link_click/jsonschema/$VERSION"
    }
}
