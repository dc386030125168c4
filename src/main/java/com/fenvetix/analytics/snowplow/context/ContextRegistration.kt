/*
 * A registration context that carries only its Iglu schema, with an empty payload and no required
 * attributes.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextRegistration : SnowplowContext(REGISTRATION_SCHEMA, emptyList(), payloadBuilder = {}) {
    companion object {
        private const val VERSION = "1-0-0"
        const val REGISTRATION_SCHEMA = "iglu:com.ehg-pp/registration/jsonschema/$VERSION"
    }
}
