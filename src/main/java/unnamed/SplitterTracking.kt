package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import java.util.Locale
import trackingparams.AnalyticsParams

/** The tracking parts of a tools splitter screen: its page context and the tapped item's text. */
object SplitterTracking {

    /** The splitter's page context (section "tools"), named after the splitter's screen. */
    @JvmStatic
    fun splitterContext(context: Context, type: ToolsSplitterType): SnowplowContext {
        val screenName = when (type) {
            ToolsSplitterType.BabyNames -> "splitter_baby_names"
            ToolsSplitterType.BirthPreferences -> "splitter_birth_preferences"
        }
        return AnalyticsParams.buildPageParams(
            context,
            appSection = "tools",
            channel = "",
            contentType = "",
            loggedInScreenName = screenName,
            pageDisplayMode = "",
            pageType = "tools",
            screenUrl = screenName,
            siteTheme = ""
        )
    }

    /** The item's text as an event label: trimmed, lower case, inner runs of white space as one space. */
    @JvmStatic
    fun sanitizeText(text: String): String =
        text.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), " ")
}
