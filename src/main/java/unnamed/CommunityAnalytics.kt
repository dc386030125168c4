package unnamed

import com.fenvetix.analytics.LocalyticsManager

/**
 * The community screen's Localytics events: a named community event with its attributes, and the
 * opening of a community notification (by its type).
 */
object CommunityAnalytics {

    @JvmStatic
    fun trackCommunity(eventName: String, attributes: Map<String, String>) {
        LocalyticsManager.trackEvent(eventName, attributes)
    }

    @JvmStatic
    fun trackNotificationOpened(type: String) {
        LocalyticsManager.trackNotificationInteraction(type)
    }
}
