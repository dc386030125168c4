/*
 * Builds a form-impression context from five strings, each added under a snake_case key and tagged
 * with the form_impression Iglu schema. The empty list marks no attribute as required.
 */
package com.fenvetix.analytics.snowplow.context

internal class ContextFormImpression(url: String,
                                     screen: String,
                                     formId: String,
                                     formPage: String,
                                     formType: String) :
        SnowplowContext(FORM_IMPRESSION_SCHEMA,
                emptyList(),
                payloadBuilder = {
                    add("url", url)
                    add("screen", screen)
                    add("form_id", formId)
                    add("form_page", formPage)
                    add("form_type", formType)
                }) {
    companion object {
        /**
         * The version is interpolated at compile time into the schema URI, which is why both are
         * const.
         */
        private const val VERSION = "1-0-0"
        const val FORM_IMPRESSION_SCHEMA = "iglu:com.ehg-pp/form_impression/jsonschema/$VERSION"
    }
}
