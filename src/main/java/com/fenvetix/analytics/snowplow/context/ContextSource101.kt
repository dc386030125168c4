/*
 * Builds the version 1-0-1 source context, which carries every field of ContextSource100 plus
 * internal_content_stage_name; the base class turns the fields into the payload.
 */
package com.fenvetix.analytics.snowplow.context

import android.content.Context
import com.fenvetix.analytics.Utils

/**
 * Country and hub default to the country and the full string of the locale from
 * Utils.getCurrentLocale, which each default calls on its own. So context is needed only when
 * either of them is left out. No attributes are required, so isValid always returns true.
 */
class ContextSource101(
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
    internalContentStageName: String,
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
        it.add("internal_content_stage_name", internalContentStageName)
    },
) {
    companion object {
        private const val SCHEMA_ID = "iglu:com.ehg-pp/context-source/jsonschema/1-0-1"
    }
}
