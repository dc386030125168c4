/*
 * Builds the version 1-0-0 source context: platform fields and internal page and form fields are
 * added under snake_case keys, and SnowplowContext turns them into the payload.
 */
package com.fenvetix.analytics.snowplow.context

import android.content.Context
import com.fenvetix.analytics.Utils

/**
 * Country and hub default to the country and the full string of the locale from
 * Utils.getCurrentLocale, which each default calls on its own. The context argument is used only
 * by these defaults. No attributes are required, so isValid always returns true.
 */
class ContextSource100(
    context: Context,
    platformVersion: String = "4.23.0",
    platformCountryId: String = Utils.getCurrentLocale(context).country,
    platformHub: String = Utils.getCurrentLocale(context).toString(),
    internalSource: String = "android",
    internalSubSource: String,
    internalTactic: String,
    internalSection: String,
    internalPageType: String,
    internalPageId: String,
    internalFormId: String,
    internalFormPage: String,
) : SnowplowContext(
    schemaId = SCHEMA_ID,
    requiredAttributes = emptyList(),
    payloadBuilder = {
        it.add("platform_ver", platformVersion)
        it.add("platform_country_id", platformCountryId)
        it.add("platform_hub", platformHub)
        it.add("internal_source", internalSource)
        it.add("internal_subsource", internalSubSource)
        it.add("internal_tactic", internalTactic)
        it.add("internal_section", internalSection)
        it.add("internal_page_type", internalPageType)
        it.add("internal_page_id", internalPageId)
        it.add("internal_form_id", internalFormId)
        it.add("internal_form_page", internalFormPage)
    },
) {
    companion object {
        private const val SCHEMA_ID = "iglu:com.ehg-pp/context-source/jsonschema/1-0-0"
    }
}
