/*
 * Context that always reports itself invalid and has an empty payload.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextInvalid : SnowplowContext("invalid", emptyList(), payloadBuilder = {}) {
    override fun isValid(): Boolean = false
}
