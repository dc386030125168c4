package unnamed

import com.fenvetix.analytics.LocalyticsManager

/** Tags an analytics event (Localytics) whose attributes the caller's block fills in. */
object EventAnalytics {

    @JvmStatic
    fun logEvent(name: String, attributes: (MutableMap<String, String>) -> Unit) {
        val map = LinkedHashMap<String, String>()
        attributes(map)
        LocalyticsManager.trackEvent(name, map)
    }
}
