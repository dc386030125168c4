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
 * Runs a query on a lazily set service ([target], kind 14's ResourceHelper(27)) and unwraps its
 * result; split out of MediaHelper. No app code in the build calls it.
 */
class ServiceQueryHelper(@JvmField val target: Any? = ResourceHelper(27)) {
    suspend fun queryService(query: String?): Any? {
        val helper = target as ResourceHelper
        val service = helper.target as ServiceApi?
            ?: throw UninitializedPropertyAccessException("lateinit property service has not been initialized")
        val response = (service as ServiceApiImpl).query(query)
        return (response as ApiResult<*>).unwrap()
    }
}
