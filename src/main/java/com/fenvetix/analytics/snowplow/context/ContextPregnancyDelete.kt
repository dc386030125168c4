/*
 * Builds a context that records a deleted pregnancy's id under deleted_preg_id, with the
 * pregnancy_delete schema and no required attributes.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextPregnancyDelete(pregnancyId: String) :
        SnowplowContext(PREGNANCY_DELETE_SCHEMA,
                emptyList(),
                payloadBuilder = {
                    add("deleted_preg_id", pregnancyId)
                }) {
    companion object {
        private const val VERSION = "1-0-0"
        const val PREGNANCY_DELETE_SCHEMA = "iglu:com.ehg-pp/pregnancy_delete/jsonschema/$VERSION"
    }
}
