/*
 * Supplies Crashlytics' fixed fallback settings. Parsing ignores the JSON and returns the same
 * defaults on every call, apart from a fresh expiry time.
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
 * Crashlytics' default settings transform (settings versions other than 3; CrashlyticsSettingsParser),
 * split out of MixedTypeAdapter (its kind 19). Library code (Firebase Crashlytics).
 */
class CrashlyticsDefaultSettings : SettingsParser {
    /**
     * Neither the json nor its version is read, so malformed or empty settings still produce these
     * defaults.
     */
    override fun parseSettings(timeProvider: TimeProvider, json: JSONObject): AppSettings {
        return defaultSettings(timeProvider)
    }

    fun defaultSettings(timeProvider: TimeProvider): AppSettings {
        val session = SessionSettings(8, 8)
        val features = FeatureFlagData(true, false, false)
        // The settings expire one hour after the call, by the system clock. 3,600,000 ms is 60 ×
        // 60 × 1000, so a call at time t gives t + 3,600,000.
        val expiresAt = System.currentTimeMillis() + 3600000L
        return AppSettings(expiresAt, session, features, 10.0, 1.2, 60)
    }
}
