/*
 * Builds a context that records a newly created pregnancy's id under created_preg_id, with the
 * pregnancy_create schema and no required attributes.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextPregnancyCreate(pregnancyId: String) :
        SnowplowContext(PREGNANCY_CREATE_SCHEMA,
                emptyList(),
                payloadBuilder = {
                    add("created_preg_id", pregnancyId)
                }) {
    companion object {
        private const val VERSION = "1-0-0"
        const val PREGNANCY_CREATE_SCHEMA = "iglu:com.ehg-pp/pregnancy_create/jsonschema/$VERSION"
    }
}
