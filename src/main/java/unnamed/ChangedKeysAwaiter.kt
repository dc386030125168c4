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
 * Collects the changed keys of an event dispatcher ([target]) into a collector; split out of
 * MediaHelper (library code: the suspending awaitResult of a key-change listener).
 */
class ChangedKeysAwaiter(@JvmField val target: Any?) {
    suspend fun awaitResult(collector: ChangedKeysCollector) {
        (target as EventDispatcher).collect(collector)
    }
}
