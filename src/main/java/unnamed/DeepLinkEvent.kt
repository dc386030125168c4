// Part of the analytics tracker stand-in (package unnamed, as its callers name it): the tracker's
// deep link received event (SnowplowManager's TrackEntry.DeepLink), with the link's URL and, when
// known, its referrer.
package unnamed

class DeepLinkEvent(val url: String) : TrackerEvent() {
    var referrer: String? = null

    override val schema: String? = "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0"
    override val isWrapped: Boolean = true

    override fun payload(): MutableMap<String, Any?> {
        val payload = super.payload()
        payload["url"] = url
        referrer?.let { payload["referrer"] = it }
        return payload
    }
}
