package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import com.fenvetix.analytics.snowplow.SnowplowTracker
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Snowplow bridge of the app's web views ("SnowplowWebInterface"): a page's tracker hands its
 * self-describing events here, and they go to the app's tracker with the page's entities.
 */
class WebInterfaceV1(private val context: Context) {

    @JavascriptInterface
    fun trackSelfDescribingEvent(schema: String, data: String, context: String?, trackers: String?) {
        val event = SelfDescribing(SelfDescribingJson(schema, JSONObject(data)))
        event.contexts(parseSnowplowEntities(context))
        SnowplowTracker.getTracker(this.context).track(event)
    }
}

/** The entities of a page's event, a JSON array of {schema, data} objects (none when absent). */
internal fun parseSnowplowEntities(json: String?): List<SelfDescribingJson> {
    if (json.isNullOrEmpty()) return emptyList()
    val array = JSONArray(json)
    return (0 until array.length()).map { array.getJSONObject(it) }.map { SelfDescribingJson(it.getString("schema"), it.opt("data")) }
}
