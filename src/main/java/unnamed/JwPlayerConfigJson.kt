/*
 * Converts a JW Player config between JSON and the Config object. parseConfig reads each known key
 * into a ConfigBuilder, and configToJson writes a Config back out with fixed page keys added.
 * primary turns playlist arrays into items and back, and secondary does the same for the
 * advertising block. Keys absent from the JSON leave the builder's defaults in place. A JSON type
 * error makes parsing return null, while writing keeps what it had already put.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * The JW Player config's JSON reader and writer, split out of FeedCache (R8 merged them there): a
 * copy of the player SDK's own config helper. [primary] is the SDK's playlist item helper and
 * [secondary] its advertising config helper. Nothing in the app calls it.
 */
class JwPlayerConfigJson(var primary: Any?, var secondary: Any?) {

    fun parseConfig(jsonItem: JSONObject): Config? {
        // The playlist helper is cast up front, so primary must be a PlaylistItemJsonHelper even
        // for JSON without a playlist.
        val playlistHelper = this.primary as PlaylistItemJsonHelper

        try {
            val configBuilder = ConfigBuilder()
            if (jsonItem.has("pid")) {
                configBuilder.pid = jsonItem.getString("pid")
            }
            if (jsonItem.has("mute")) {
                configBuilder.mute = jsonItem.getBoolean("mute")
            }
            if (jsonItem.has("useTextureView")) {
                configBuilder.useTextureView = jsonItem.optBoolean("useTextureView", false)
            }
            if (jsonItem.has("autostart")) {
                configBuilder.autostart = jsonItem.getBoolean("autostart")
            }
            if (jsonItem.has("nextupoffset")) {
                // getString also accepts a number and returns its text. A value of "25%" sets a
                // percentage of 25 from the digits before the sign, while 10 or "10" has no sign
                // and is read with getInt as an absolute offset of 10.
                val nextUpOffset = jsonItem.getString("nextupoffset")
                if (nextUpOffset.contains("%")) {
                    configBuilder.nextUpOffsetPercentage = Integer.parseInt(
                        nextUpOffset.substring(
                            0,
                            nextUpOffset.indexOf("%")
                        )
                    )
                } else {
                    configBuilder.nextUpOffset = jsonItem.getInt("nextupoffset")
                }
            }
            if (jsonItem.has("repeat")) {
                configBuilder.repeat = jsonItem.getBoolean("repeat")
            }
            if (jsonItem.has("allowCrossProtocolRedirectsSupport")) {
                configBuilder.allowCrossProtocolRedirects = jsonItem.getBoolean("allowCrossProtocolRedirectsSupport")
            }
            if (jsonItem.has("displaytitle")) {
                configBuilder.displayTitle = jsonItem.getBoolean("displaytitle")
            }
            if (jsonItem.has("displaydescription")) {
                configBuilder.displayDescription = jsonItem.getBoolean("displaydescription")
            }
            if (jsonItem.has("stretching")) {
                // A non-string value is read as its text, and a missing fallback leaves stretching
                // null.
                configBuilder.stretching =
                    jsonItem.optString("stretching", null)
            }
            if (jsonItem.has("thumbnailPreview")) {
                // A non-integer value falls back to 103 here.
                configBuilder.thumbnailPreview = jsonItem.optInt("thumbnailPreview", 103)
            }
            if (jsonItem.has("preload")) {
                // Any value but "none", including a missing or odd one, turns preload on; only
                // "none" turns it off.
                configBuilder.preload =
                    jsonItem.optString("preload", "auto")!="none"
            }
            var lastMediaId: String? = null
            if (jsonItem.has("playlist")) {
                // A non-string playlist must be an array. An object here makes getJSONArray throw,
                // so the whole parse returns null.
                if (jsonItem.get("playlist") !is String) {
                    val playlist =
                        playlistHelper.a(jsonItem.getJSONArray("playlist"))
                    if (playlist.size > 0) {
                        val lastMediaItem: PlaylistItem = playlist.get(playlist.size - 1) as PlaylistItem
                        // The last item's media id is kept only for the related block further
                        // down; a playlist URL or an empty array leaves it null.
                        lastMediaId = lastMediaItem.mediaId
                    }
                    configBuilder.playlist = playlist
                } else {
                    configBuilder.playlistUrl = jsonItem.getString("playlist")
                }
            }
            // Sources count only when there is no playlist key, and they become a one-item
            // playlist.
            if (jsonItem.has("sources") && !jsonItem.has("playlist")) {
                val sourceItem = JSONObject()
                sourceItem.put("sources", jsonItem.getJSONArray("sources"))
                // image, title, description are for the sources item.
                sourceItem.put(
                    "image",
                    jsonItem.optString("image", null)
                )
                sourceItem.put(
                    "title",
                    jsonItem.optString("title", null)
                )
                sourceItem.put(
                    "description",
                    jsonItem.optString("description", null)
                )

                val playlistArray = JSONArray()
                playlistArray.put(sourceItem)
                configBuilder.playlist = playlistHelper
                    .a(playlistArray)
            }
            // When both file and sources are present, this block runs second and its one-item
            // playlist replaces the one built from sources.
            if (jsonItem.has("file") && !jsonItem.has("playlist")) {
                // insert 'file' object into a playlist, discard other playlist items
                val sourceItem = JSONObject()
                sourceItem.put("file", jsonItem.getString("file"))
                // image, title, description are for the file item.
                sourceItem.put(
                    "image",
                    jsonItem.optString("image", null)
                )
                sourceItem.put(
                    "title",
                    jsonItem.optString("title", null)
                )
                sourceItem.put(
                    "description",
                    jsonItem.optString("description", null)
                )

                val playlistArray = JSONArray()
                playlistArray.put(sourceItem)
                configBuilder.playlist = playlistHelper
                    .a(playlistArray)
            }
            if (jsonItem.has("playlistIndex")) {
                configBuilder.playlistIndex = jsonItem.getInt("playlistIndex")
            }
            if (jsonItem.has("related")) {
                // lastMediaId comes only from an array playlist, so related is parsed with null
                // when the playlist was a URL, a sources or file item, or absent.
                configBuilder.related = IntentResolver.parseRelated(
                    lastMediaId,
                    jsonItem.getJSONObject("related")
                )
            }
            if (jsonItem.has("uiConfig")) {
                configBuilder.uiConfig =
                    PlayerUtils.parseUiConfig(jsonItem.getJSONObject("uiConfig"))
            }
            if (jsonItem.has("logoView")) {
                configBuilder.logoView =
                    OfferRules.parseLogoView(
                        jsonItem.getJSONObject("logoView")
                    )
            }
            // optJSONObject returns null for a missing key or a non-object value, so either case
            // sets no advertising.
            val adsObject = jsonItem.optJSONObject("advertising")
            if (adsObject != null) {
                val adConfig =
                    (this.secondary as AdConfigHelper).parseConfig(adsObject)
                configBuilder.advertising = adConfig
            }
            var rates: List<Float>? = null
            if (jsonItem.has("playbackRates")) {
                rates = parsePlaybackRates(jsonItem.getJSONArray("playbackRates"))
            }
            var showRatesControls = true
            if (jsonItem.has("playbackRateControls")) {
                // A boolean only decides whether rates are shown. An array is read as the rates
                // themselves and replaces any from playbackRates.
                if (jsonItem.get("playbackRateControls") is Boolean) {
                    showRatesControls = jsonItem.getBoolean("playbackRateControls")
                } else {
                    // playbackRateControls is an array of values
                    rates = parsePlaybackRates(jsonItem.getJSONArray("playbackRateControls"))
                }
            }
            // Rates are set only when some were listed and controls were not turned off;
            // playbackRateControls false drops rates even when playbackRates gave them.
            if (rates != null && showRatesControls) {
                val rateControls = DoubleArray(rates.size)
                for (i in rateControls.indices) {
                    rateControls[i] = rates[i].toDouble()
                }
                configBuilder.playbackRates = rateControls
            }
            return configBuilder.build()
        } catch (e: JSONException) {
            // Any type mismatch or failed lookup in any key discards the whole config.
            e.printStackTrace()
            return null
        }
    }

    fun configToJson(config: Config): JSONObject {
        val jsonObject = JSONObject()
        try {
            // These page keys are written every time, whatever the config holds.
            jsonObject.put("mobileSdk", true)
            jsonObject.put("backgroundLoading", true)
            jsonObject.put("base", ".")
            jsonObject.put("sdkplatform", "1")
            jsonObject.put("height", "100%")
            jsonObject.put("width", "100%")
            jsonObject.put("cookies", false)
            val pid = config.pid
            val playbackRates = config.playbackRates
            // putOpt skips null values, so unset config fields leave their keys out.
            jsonObject.putOpt("pid", pid)
            jsonObject.putOpt("mute", config.mute)
            jsonObject.putOpt("autostart", config.autostart)
            val percentage = config.nextUpOffsetPercentage
            // A percentage wins over an absolute offset, written back as text such as "25%",
            // mirroring how parseConfig reads it.
            if (percentage == null) {
                jsonObject.putOpt("nextupoffset", config.nextUpOffset)
            } else {
                jsonObject.putOpt("nextupoffset", percentage.toString() + "%")
            }
            jsonObject.putOpt("repeat", config.repeat)
            jsonObject.putOpt("displaytitle", config.displayTitle)
            jsonObject.putOpt("displaydescription", config.displayDescription)
            jsonObject.putOpt("stretching", config.stretching)
            jsonObject.putOpt("thumbnailPreview", config.thumbnailPreview)
            val preload = config.preload
            // Only an explicit false writes "none"; null or true both write "auto", so a missing
            // preload reads back as on.
            jsonObject.put("preload", if (preload != null && !preload) "none" else "auto")
            jsonObject.putOpt("playlist", (primary as PlaylistItemJsonHelper).d(config.playlist))
            val playlistUrl = config.playlistUrl
            // A playlist URL overwrites the playlist written from items just above.
            if (playlistUrl != null) {
                jsonObject.putOpt("playlist", playlistUrl)
            }
            jsonObject.putOpt("playlistIndex", config.playlistIndex)
            jsonObject.put("useTextureView", config.useTextureView)
            if (playbackRates != null) {
                val array = JSONArray()
                for (rate in playbackRates) {
                    array.put(rate)
                }
                jsonObject.putOpt("playbackRates", array)
            }
            val related = config.related
            if (related != null) {
                val relatedJson = IntentResolver.relatedToJson(related)
                // Related and UI settings are written only when their JSON has at least one key.
                if (relatedJson.length() > 0) {
                    jsonObject.putOpt("related", relatedJson)
                }
            }
            val uiConfig = config.uiConfig
            if (uiConfig != null) {
                val uiConfigJson = PlayerUtils.uiConfigToJson(uiConfig)
                if (uiConfigJson.length() > 0) {
                    jsonObject.putOpt("uiConfig", uiConfigJson)
                }
            }
            val logoView = config.logoView
            if (logoView != null) {
                jsonObject.putOpt("logoView", OfferRules.logoViewToJson(logoView))
            }
            val advertising = config.advertising
            // A null advertising config is skipped by putOpt, so the key is left out.
            jsonObject.putOpt(
                "advertising",
                if (advertising != null) (secondary as AdConfigHelper).toJsonConfig(advertising) else null
            )
            jsonObject.putOpt("allowCrossProtocolRedirectsSupport", config.allowCrossProtocolRedirects)
            return jsonObject
        } catch (e: JSONException) {
            e.printStackTrace()
            // On a JSON error the caller still gets the object with every key put so far.
            return jsonObject
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePlaybackRates(array: JSONArray): ArrayList<Float> {
            val list = ArrayList<Float>()
            for (i in 0 until array.length()) {
                val o = array.get(i)
                // Only Double or Int entries between 0.25 and 4.0 inclusive are kept, and anything
                // else is dropped without error. For example, [0.5, 8, "1", 1] gives [0.5, 1.0].
                if ((o is Double || o is Int) && array.getDouble(i).toFloat() <= 4.0f
                    && array.getDouble(i).toFloat() >= 0.25
                ) {
                    list.add(array.getDouble(i).toFloat())
                }
            }
            return list
        }
    }
}
