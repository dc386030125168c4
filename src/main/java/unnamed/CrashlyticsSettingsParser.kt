/*
 * Chooses a settings parser by the JSON's settings_version and runs it with the target as time
 * provider. Version 3 uses JsonParserA of kind 19, and any other version gets the fixed defaults
 * after an error log.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.ListView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import com.jwplayer.lifecycle.LifecycleEventDispatcher
import com.jwplayer.pub.view.JWPlayerView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Crashlytics' settings JSON reader by settings version ([target] is its time provider), split out
 * of MediaHelper. Library code (Firebase Crashlytics): no app code calls it.
 */
class CrashlyticsSettingsParser(@JvmField val target: Any?) {
    @Throws(JSONException::class)
    fun parseSettings(obj: JSONObject): TrackerConfig {
        // getInt throws JSONException when settings_version is missing or not numeric, and that
        // exception propagates to the caller.
        val i = obj.getInt("settings_version")
        val jm: ItemParser =
            if (i != 3) {
                // For example, version 2 logs this error and yields CrashlyticsDefaultSettings'
                // one-hour defaults.
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.",
                    null
                )
                CrashlyticsDefaultSettings()
            } else {
                JsonParserA(19)
            }
        // target must be a TimeProvider, or this cast throws ClassCastException.
        return jm.parse(target as TimeProvider, obj)
    }
}
