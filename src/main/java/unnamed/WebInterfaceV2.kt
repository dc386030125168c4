package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import com.fenvetix.analytics.snowplow.SnowplowTracker
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import org.json.JSONObject

/**
 * The Snowplow bridge of the app's web views for the page trackers' newer message form
 * ("SnowplowWebInterfaceV2"): an event's self-describing data, if any, with its entities.
 */
class WebInterfaceV2(private val context: Context) {

    @JavascriptInterface
    fun trackWebViewEvent(atomicProperties: String, selfDescribingEventData: String?, entities: String?, trackers: String?) {
        val data = selfDescribingEventData?.let(::JSONObject) ?: return
        val event = SelfDescribing(SelfDescribingJson(data.getString("schema"), data.opt("data")))
        event.contexts(parseSnowplowEntities(entities))
        SnowplowTracker.getTracker(context).track(event)
    }
}
