package trackingparams

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.analytics.Utils

/**
 * The page parameters that a screen view sends beside the user context: which part of the app
 * the screen belongs to and how it is shown. Empty values are left out of the payload.
 */
object AnalyticsParams {

    private const val PAGE_SCHEMA = "iglu:com.ehg-pp/context-page/jsonschema/1-0-0"

    @Suppress("LongParameterList")
    fun buildPageParams(
        context: Context,
        appSection: String,
        channel: String,
        contentType: String,
        loggedInScreenName: String,
        pageDisplayMode: String,
        pageType: String,
        screenUrl: String,
        siteTheme: String,
    ): SnowplowContext = SnowplowContext(
        schemaId = PAGE_SCHEMA,
        requiredAttributes = listOf("page_type"),
        payloadBuilder = {
            it.add("platform_hub", Utils.getCurrentLocale(context).toString())
            it.add("app_section", appSection)
            it.add("channel", channel)
            it.add("content_type", contentType)
            it.add("logged_in_screen_name", loggedInScreenName)
            it.add("page_display_mode", pageDisplayMode)
            it.add("page_type", pageType)
            it.add("screen_url", screenUrl)
            it.add("site_theme", siteTheme)
        },
    )
}
