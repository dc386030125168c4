/*
 * Builds the user context: account identifiers, due date, pregnancy list, opt-in flags and dates
 * go into the payload, and isValid needs user_email and user_numeric_id present.
 */
package com.fenvetix.analytics.snowplow.context

/**
 * pregnanciesCount defaults to the size of pregnancies, so a list of three maps gives
 * user_preg_count 3 unless a count is passed explicitly.
 */
class ContextUser(
    email: String,
    userId: Long,
    userUuid: String,
    activeDueDate: String,
    pregnancies: List<Map<String, Any>>,
    pregnanciesCount: Int = pregnancies.size,
    isTtc: Boolean,
    isMarketingOptIn: Boolean,
    isDataSharingOptIn: Boolean,
    registrationDate: String,
    updateDate: String,
) : SnowplowContext(
    schemaId = SCHEMA_ID,
    requiredAttributes = listOf("user_email", "user_numeric_id"),
    payloadBuilder = {
        it.add("user_email", email)
        it.add("user_numeric_id", userId)
        it.add("user_uuid", userUuid)
        it.add("user_active_due_date", activeDueDate)
        it.add("user_preg_array", pregnancies)
        it.add("user_preg_count", pregnanciesCount)
        it.add("user_ttc", isTtc)
        it.add("user_marketing_opt_in", isMarketingOptIn)
        it.add("user_data_sharing_opt_in", isDataSharingOptIn)
        it.add("user_reg_date", registrationDate)
        it.add("user_update_date", updateDate)
    },
) {
    companion object {
        private const val SCHEMA_ID = "iglu:com.ehg-pp/context-user/jsonschema/1-0-0"
    }
}
