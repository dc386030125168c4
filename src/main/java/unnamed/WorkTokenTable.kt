/*
 * Keeps one token per work key in an insertion-ordered map and removes tokens by key or by spec
 * id. getOrCreateEntry returns the stored token or creates and stores a new one, so repeated calls
 * with an equal key get the same token. The remove methods return what they took out.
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
import com.jwplayer.pub.view.JWPlayerView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import com.fenvetix.abtests.BcRemoteConfig

/**
 * WorkManager's start/stop tokens by work key ([target] is the map, kind 10's LinkedHashMap),
 * split out of MediaHelper. Library code (androidx.work): no app code calls it.
 */
class WorkTokenTable(@JvmField val target: Any? = LinkedHashMap<Any?, Any?>()) {
    /**
     * Keys compare by spec id and generation, because WorkKey is a data class. An unknown key
     * returns null.
     */
    fun removeEntry(key: WorkKey): WorkToken? =
        (target as LinkedHashMap<Any?, *>).remove(key) as WorkToken?

    fun removeAllForName(name: String): List<Any?> {
        val tokens = target as LinkedHashMap<Any?, Any?>
        val removed = LinkedHashMap<Any?, Any?>()
        for (entry in tokens.entries) {
            // Matching uses the spec id alone, so every generation of that spec is collected.
            if (((entry.key as WorkKey).specId) == name) {
                removed[entry.key] = entry.value
            }
        }
        // Keys are removed only after the scan, since removing them while iterating the entries
        // would throw ConcurrentModificationException.
        for (key in removed.keys) {
            tokens.remove(key)
        }
        return removed.values.toList()
    }

    fun getOrCreateEntry(key: WorkKey): WorkToken {
        val tokens = target as LinkedHashMap<Any?, Any?>
        var token = tokens[key]
        if (token == null) {
            token = WorkToken(key)
            tokens[key] = token
        }
        return token as WorkToken
    }
}
