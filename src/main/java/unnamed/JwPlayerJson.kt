/*
 * Converts between JW Player's JSON and its ad-rules and audio-track objects. One method reads a
 * JSONObject into AdRules through an AdRulesBuilder. The other copies an AudioTrack's fields into
 * a new JSONObject. Neither keeps state, and both return null for null input.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import androidx.room.Room

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.webkit.WebView
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.utils.android.json.DateTimeTypeAdapter
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * JW Player's ad-rules and audio-track JSON (the player copy's AdRules, AudioTrack), split out of
 * MixedTypeAdapter. Library code (JW Player internals): only the player copy calls it.
 */
object JwPlayerJson {
    @JvmStatic
    @Throws(JSONException::class)
    fun parseAdRules(json: JSONObject?): AdRules? {
        if (json == null) {
            return null
        }
        val builder = AdRulesBuilder(5, false)
        builder.startOn = if (json.has("startOn")) json.getInt("startOn") else null
        val frequency: Int?
        if (json.has("frequency")) {
            // frequency is kept only when the stored value is already an Int, so "frequency": "3"
            // gives null. By contrast, startOn and timeBetweenAds go through getInt, which turns a
            // numeric string like "3" into 3 and throws JSONException for anything it cannot
            // convert.
            frequency = if (json.get("frequency") is Int) json.getInt("frequency") else null
        } else {
            frequency = null
        }
        builder.frequency = frequency
        builder.timeBetweenAds = if (json.has("timeBetweenAds")) json.getInt("timeBetweenAds") else null
        builder.startOnSeek = if (json.has("startOnSeek")) json.getString("startOnSeek") else null
        return AdRules(builder)
    }

    @JvmStatic
    fun trackToJson(track: AudioTrack?): JSONObject? {
        if (track == null) {
            return null
        }
        val root = JSONObject()
        try {
            // putOpt skips null values, so a track with no language gets no "language" key rather
            // than a JSON null.
            root.putOpt("name", track.name)
            root.putOpt("language", track.language)
            root.putOpt("groupid", track.groupId)
            root.putOpt("defaulttrack", track.isDefaultTrack)
            root.putOpt("autoselect", track.isAutoSelect)
            return root
        } catch (jSONException: JSONException) {
            jSONException.printStackTrace()
        }
        return root
    }
}
