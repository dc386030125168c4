package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * The player's ad JSON helper, as its callers (EventParserFactory) name it: the ad break's
 * parameters. Player library code that R8 had merged into AppUtils; it stays out of the build
 * with the other player internals (README).
 */
object AdJsonHelper {
    /**
     * Only the creativeview list reaches the result; a missing key gives an empty list, and a
     * creativeview value that is not an array makes the whole result null.
     */
    @JvmStatic
    fun parseAdBreakParams(jsonObject: JSONObject): AdBreakParams? =
        try {
            jsonObject.optString("click")
            jsonObject.optString("resource")
            // loads the ad logger
            AdLog.logger
            val a = jsonObject.optString("type")
            try {
                // An unknown type is reported and parsing continues rather than returning null.
                MeasureType.valueOf(a.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                // unknown type, don't break completely
                AdLog.logger
            }
            jsonObject.optInt("height")
            jsonObject.optInt("width")
            val creativeviewUrls = if (jsonObject.has("creativeview")) {
                val creativeView = ArrayList<String?>()
                jsonObject.getJSONArray("creativeview").run {
                    for (i in 0 until length()) {
                        creativeView.add(getString(i))
                    }
                }
                creativeView
            } else {
                emptyList<String>()
            }
            AdBreakParams().apply {
                this.creativeViewUrls = creativeviewUrls
            }
        } catch (e: JSONException) {
            null
        }
}
