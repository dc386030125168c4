package unnamed

import android.content.Context
import com.fenvetix.analytics.LocalyticsManager

/**
 * Tracking of the community screen's icon links: the icon tap as a community interaction
 * (Localytics), and the opened link as a Snowplow link click (target URL, the link's title as its
 * content, and the element classes).
 */
object CommunityLinks {

    @JvmStatic
    fun trackIconTap(interaction: String, label: String) {
        LocalyticsManager.trackCommunityInteraction(interaction, label)
    }

    @JvmStatic
    fun trackLinkClick(context: Context, targetUrl: String, title: String, elementClasses: List<String>) {
        SnowplowManager.trackEvent(context, "", "", targetUrl, title, elementClasses, emptyList())
    }
}
