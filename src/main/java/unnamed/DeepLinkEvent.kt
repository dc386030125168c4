package unnamed

/**
 * The tracker's deep link event (the mobile deep_link_received event): the URL the app was opened
 * with and, when known, the referrer that sent it. SnowplowManager tracks one for each queued
 * TrackEntry.DeepLink.
 */
class DeepLinkEvent(val url: String) : TrackerEvent() {
    /** The referrer of the link; null leaves it out of the payload. */
    var referrer: String? = null

    override val schema: String? = "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0"
    override val isWrapped: Boolean = true

    override fun payload(): MutableMap<String, Any?> {
        val data = super.payload()
        data["url"] = url
        referrer?.let { data["referrer"] = it }
        return data
    }
}
