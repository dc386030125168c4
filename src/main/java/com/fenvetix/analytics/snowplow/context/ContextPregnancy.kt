package com.fenvetix.analytics.snowplow.context

/**
 * The requiredAttributes entries must match the "preg_id" and "preg_birth_date" keys below exactly.
 * Dates pass through as the given strings, and nothing here parses them.
 */
internal class ContextPregnancy(pregnancyId: String,
                                birthDate: String,
                                name: String,
                                gender: String,
                                isLoss: Boolean,
                                createDate: String,
                                updateDate: String) :
        SnowplowContext(PREGNANCY_SCHEMA,
                requiredAttributes = listOf("preg_id", "preg_birth_date"),
                payloadBuilder = {
                    add("preg_id", pregnancyId)
                    add("preg_birth_date", birthDate)
                    add("preg_name", name)
                    add("preg_gender", gender)
                    add("preg_is_loss", isLoss)
                    add("preg_create_date", createDate)
                    add("preg_update_date", updateDate)
                }) {
    companion object {
        private const val VERSION = "1-0-0"
        const val PREGNANCY_SCHEMA = "iglu:com.ehg-pp/context-pregnancy/jsonschema/$VERSION"
    }
}
