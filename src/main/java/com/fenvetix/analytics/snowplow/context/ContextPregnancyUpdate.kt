/*
 * Builds a context that records an updated pregnancy's id under updated_preg_id, with the
 * pregnancy_update schema and no required attributes.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextPregnancyUpdate(pregnancyId: String) :
        SnowplowContext(PREGNANCY_UPDATE_SCHEMA,
                emptyList(),
                payloadBuilder = {
                    add("updated_preg_id", pregnancyId)
                }) {
    companion object {
        private const val VERSION = "1-0-0"
        const val PREGNANCY_UPDATE_SCHEMA = "iglu:com.ehg-pp/pregnancy_update/jsonschema/$VERSION"
    }
}
