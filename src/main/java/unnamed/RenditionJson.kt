package unnamed

import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The video player SDK's quality levels (renditions) to and from JSON, as its event parser and audio
 * track controller exchange them with the web player (MediaNavigationHelper's former rendition helpers;
 * the player SDK's own code, which no app code calls).
 */
object RenditionJson {
    @JvmStatic
    fun parseVideoRendition(json: JSONObject?): QualityLevel? {
        // A missing label becomes an empty string, and missing numbers become -1.
        if (json == null) return null
        val label = json.optString("label")
        val bitrate = json.optInt("bitrate", -1)
        val width = json.optInt("width", -1)
        val height = json.optInt("height", -1)
        val index = json.optInt("index", -1)
        val playlistPosition = json.optInt("playlistPosition", -1)
        val builder = QualityLevelBuilder()
        builder.bitrate = bitrate
        builder.height = height
        builder.width = width
        builder.index = index
        builder.playlistPosition = playlistPosition
        builder.label = label
        return QualityLevel(builder)
    }

    @JvmStatic
    fun renditionToJson(wt: QualityLevel?): JSONObject? {
        if (wt == null) return null
        return JSONObject().apply {
            try {
                // Writes displayLabel(), which parseVideoRendition reads back as the builder's
                // label.
                putOpt("label", wt.displayLabel())
                putOpt("bitrate", wt.bitrate)
                putOpt("height", wt.height)
                putOpt("width", wt.width)
                putOpt("index", wt.index)
                putOpt("playlistPosition", wt.playlistPosition)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun renditionsToJsonArray(renditions: LinkedList<QualityLevel>?): JSONArray? {
        // A null list yields null; otherwise, each rendition is added in list order.
        if (renditions == null) return null
        return JSONArray().apply {
            for (rendition in renditions) {
                put(renditionToJson(rendition))
            }
        }
    }
}
