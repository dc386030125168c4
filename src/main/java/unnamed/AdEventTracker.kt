/*
 * Turns ad playback events into JSON payloads and passes them to a PlayerScriptBridge under a
 * quoted event name. Each send method fills a string map with its event-specific keys and hands it
 * to buildEventJson. That method starts from the client, tag and progress fields, adds details of
 * the given ad, then lays the map on top. Subclasses supply the pod description and the data
 * loading. startCollecting only works when tag holds the coroutine context set by the Application
 * constructor.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.content.ComponentName
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.UniversalAdId
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

/**
 * The Application-based constructor reuses these fields for the application,
 * the component name, the int array and the coroutine context.
 */
abstract class AdEventTracker {
    var client: Comparable<*>? = null
    var tag: Any? = null
    /**
     * Held as Any. The send methods cast it to PlayerScriptBridge each time they trigger an event.
     */
    val bridge: Any?
    var progress: Any? = null

    constructor(jwPlayerView: Application, playerScriptBridge: ComponentName?, videoProgressUpdate: IntArray?) {
        this.bridge = jwPlayerView
        client = playerScriptBridge
        progress = videoProgressUpdate
        // Combines a fresh context element, the IO dispatcher and a TrackerCallback bound to this
        // instance. startCollecting reads this context back out of tag.
        tag = MiscHelpers.createContextElement().plus(Dispatchers.IO).plus(TrackerCallback(this))
    }

    /**
     * Leaves client, tag and progress null, so buildEventJson falls back to -1.0 for position and
     * duration.
     */
    constructor(bridge: PlayerScriptBridge?) {
        this.bridge = bridge
    }

    abstract suspend fun loadData(): Any?

    fun sendAdTime(position: Double, duration: Double) {
        // These are strings, for example 2.5 becomes "2.5". buildEventJson applies them after its
        // progress-derived numbers, so they replace those values.
        val eventData: MutableMap<String, String> = HashMap<String, String>()
        eventData["position"] = position.toString()
        eventData["duration"] = duration.toString()
        (bridge as PlayerScriptBridge).trigger("'adTime'", buildEventJson(null, eventData))
    }

    fun sendAdPause(ad: Ad?, pauseReason: PauseReason) {
        val eventData: MutableMap<String, String> = HashMap<String, String>()
        eventData["oldstate"] = "PLAYING"
        eventData["newstate"] = "PAUSED"
        // The enum constant's name is lowercased with the default locale before it is sent.
        eventData["pauseReason"] = pauseReason.name.lowercase(Locale.getDefault())
        (bridge as PlayerScriptBridge).trigger("'adPause'", buildEventJson(ad, eventData))
    }

    fun sendAdPlay(ad: Ad?, playReason: PlayReason) {
        val eventData: MutableMap<String, String> = HashMap<String, String>()
        eventData["oldstate"] = "IDLE"
        eventData["newstate"] = "PLAYING"
        eventData["playReason"] = playReason.name.lowercase(Locale.getDefault())
        (bridge as PlayerScriptBridge).trigger("'adPlay'", buildEventJson(ad, eventData))
    }

    /**
     * Creates and sends an error message to the bridge
     */
    fun sendAdError(adErrorEvent: AdErrorEvent) {
        // Request failures map to 301, an unrecognised response to 101, and internal or argument
        // problems to 900. Any other code keeps its own IMA number.
        val errorNumber = when (adErrorEvent.error.errorCode) {
            AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> 301
            AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> 101
            AdError.AdErrorCode.INTERNAL_ERROR, AdError.AdErrorCode.UNKNOWN_ERROR, AdError.AdErrorCode.INVALID_ARGUMENTS, AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> 900
            else -> adErrorEvent.error.errorCodeNumber
        }
        // Example: a network request failure gives code 301 and adErrorCode 20301.
        val errorCodeNumber = errorNumber + 20000
        val eventData: MutableMap<String, String> = HashMap<String, String>()
        eventData["id"] = "-1"
        eventData["message"] = "Ad Error: " + adErrorEvent.error.message
        eventData["code"] = errorNumber.toString()
        eventData["adErrorCode"] = errorCodeNumber.toString()
        (bridge as PlayerScriptBridge).trigger("'adError'", buildEventJson(null, eventData))
    }

    /**
     * Supplies the adposition value for the pod of the ad being described.
     */
    abstract fun describePod(adPodInfo: AdPodInfo): String

    fun startCollecting() {
        // Throws ClassCastException unless tag holds the CoroutineContext set by the Application
        // constructor.
        val context = tag as CoroutineContext
        val block = TrackerLoaderLambda(this, null, 4)
        CoroutineLauncher.launch(GlobalAppScope, context, null, block, 2)
    }

    fun buildEventJson(ad: Ad?, map: Map<*, *>?): String {
        val eventObject = JSONObject()
        try {
            eventObject.put("client", client as String?)
            eventObject.put("tag", tag as String?)
            // Progress is in milliseconds and is sent in seconds, for example 2500 ms becomes 2.5.
            // With no progress, both position and duration are -1.0.
            eventObject.put("position", if (progress != null) (progress as VideoProgressUpdate).currentTimeMs / 1000.0 else -1.0)
            eventObject.put("duration", if (progress != null) (progress as VideoProgressUpdate).durationMs / 1000.0 else -1.0)
            if (ad != null) {
                val adPosition = describePod(ad.adPodInfo)
                // Keeps only the MIME major type, so "video/mp4" becomes "video".
                val creativeType = ad.contentType.replace(Regex("/.*"), "")
                val adType = if (ad.isLinear) "linear" else "non-linear"
                eventObject.put("creativetype", creativeType)
                eventObject.put("linear", adType)
                eventObject.put("adtitle", ad.title)
                eventObject.put("adId", ad.adId)
                eventObject.put("adposition", adPosition)
                eventObject.put("sequence", ad.adPodInfo.adPosition)
                eventObject.put("podCount", ad.adPodInfo.totalAds)
                // Only the first universal ad id is reported. When there is none, both fields are
                // sent as empty strings.
                val adIds: List<UniversalAdId> = ad.universalAdIds.asList()
                if (!adIds.isEmpty()) {
                    val adId: UniversalAdId = adIds[0]
                    eventObject.put("universalAdIdRegistry", adId.getAdIdRegistry())
                    eventObject.put("universalAdIdValue", adId.getAdIdValue())
                } else {
                    eventObject.put("universalAdIdRegistry", "")
                    eventObject.put("universalAdIdValue", "")
                }
                eventObject.put("adsystem", "JW Player")
            }
            // Map entries are put last, so a key already set above overrides the earlier value.
            // For example, sendAdTime's position replaces the progress-derived one.
            if (map != null) {
                for (entry in map.entries) {
                    eventObject.put(entry.key as String, entry.value)
                }
            }
        } catch (exception: Exception) {
            // Any failure while filling, including a failed cast of client or tag, is printed. The
            // object built up to that point is still returned.
            exception.printStackTrace()
        }
        return eventObject.toString()
    }
}
