/*
 * Converts a player logo overlay between a JSON object and LogoOverlay fields in both directions,
 * and a null on either side gives a null result. Reading supplies a default only for fades.
 * Writing supplies defaults for margin and position, so reading and then writing can add keys the
 * source lacked.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

/**
 * The player's logo overlay to and from its JSON configuration. These helpers were merged into
 * AppUtils3.
 */
object LogoOverlayJson {

    @JvmStatic
    @Throws(JSONException::class)
    fun parseOverlay(obj: JSONObject?): LogoOverlay? {
        if (obj == null) {
            return null
        }
        // imageFile and webLink are required: getString throws JSONException when either is
        // absent. fades falls back to false, and margin and position fall back to null.
        val imageFile = obj.getString("imageFile")
        val fades = obj.has("fades") && obj.getBoolean("fades")
        val margin: Int? = if (obj.has("margin")) obj.getInt("margin") else null
        val position: String? = if (obj.has("position")) obj.getString("position") else null
        val webLink = obj.getString("webLink")
        val overlay = LogoOverlay()
        overlay.imageFile = imageFile
        overlay.fades = fades
        overlay.margin = margin
        overlay.position = position
        overlay.webLink = webLink
        // The caller gets this second LogoOverlay, which holds the same five field values.
        val copy = LogoOverlay()
        copy.imageFile = overlay.imageFile
        copy.fades = overlay.fades
        copy.margin = overlay.margin
        copy.position = overlay.position
        copy.webLink = overlay.webLink
        return copy
    }

    @JvmStatic
    fun toOverlayJson(logo: LogoOverlay?): JSONObject? {
        if (logo == null) {
            return null
        }
        val json = JSONObject()
        try {
            // putOpt leaves out a key whose value is null, so an overlay without imageFile or
            // webLink gives an object without those keys.
            json.putOpt("imageFile", logo.imageFile)
            json.putOpt("fades", logo.fades)
            val margin = logo.margin
            // A missing margin is written as 8 and a missing position as topLeft. An overlay read
            // from only imageFile and webLink comes back with fades false, margin 8 and position
            // topLeft.
            json.putOpt("margin", margin ?: 8)
            val position = logo.position
            json.putOpt("position", position ?: "topLeft")
            json.putOpt("webLink", logo.webLink)
            return json
        } catch (e: JSONException) {
            e.printStackTrace()
            return json
        }
    }

}
