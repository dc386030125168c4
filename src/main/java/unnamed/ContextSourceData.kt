package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The payload of the context-source analytics entity (PlatformContext's, schema 1-0-1, and the
 * context SnowplowHelper builds, schema 1-0-0), under the keys ContextSource100/101 send, plus the
 * light or dark mode the device shows. [contentStageName] is sent only when given (1-0-1 has it).
 */
class ContextSourceData @JvmOverloads constructor(
    private val isLightMode: Boolean,
    private val tactic: String,
    private val platformVersion: String,
    private val countryId: String,
    private val hub: String,
    private val source: String,
    private val subSource: String,
    private val section: String,
    private val pageType: String,
    private val pageId: String,
    private val formId: String,
    private val formPage: String,
    private val contentStageName: String? = null,
) : (SnowplowContext.Payload, SnowplowContext.Payload) -> Unit {

    override fun invoke(receiver: SnowplowContext.Payload, payload: SnowplowContext.Payload) {
        payload.add("platform_ver", platformVersion)
        payload.add("platform_country_id", countryId)
        payload.add("platform_hub", hub)
        payload.add("internal_source", source)
        payload.add("internal_subsource", subSource)
        payload.add("internal_tactic", tactic)
        payload.add("internal_section", section)
        payload.add("internal_page_type", pageType)
        payload.add("internal_page_id", pageId)
        payload.add("internal_form_id", formId)
        payload.add("internal_form_page", formPage)
        if (contentStageName != null) payload.add("internal_content_stage_name", contentStageName)
        payload.add("is_light_mode", isLightMode)
    }
}
