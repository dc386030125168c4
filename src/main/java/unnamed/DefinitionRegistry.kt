/*
 * Keeps definitions in one map, shared by every lookup, and guarded by the registry's own lock; a
 * lookup resolves the entry it finds before returning it.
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
 * Definitions by key ([target] is the map, kind 13's HashMap), resolved on lookup; split out of
 * MediaHelper (library code).
 */
class DefinitionRegistry(@JvmField val target: Any? = HashMap<Any?, Any?>()) {
    /**
     * Only the map read holds the lock, and resolve runs after the lock is released. A key with no
     * entry, including a null key, gives null and resolves nothing. The cast of target to HashMap
     * throws ClassCastException if target was built as something else.
     */
    fun getDefinition(key: String?): Identifiable? =
        synchronized(this) {
            (target as HashMap<Any?, *>)[key] as DefinitionEntry?
        }?.resolve()
}
