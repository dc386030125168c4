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
 * The media notification's custom-command future callback ([target] is the command name), split out
 * of MediaHelper. Library code (media3 session): only the player copy calls it.
 */
class MediaCommandCallback(@JvmField val target: Any?) : FutureCallback<Any?> {
    /**
     * Here target is the command name. Errors are logged, not rethrown.
     */
    override fun onFailure(e: Throwable) {
        AppHelpers2.logWarningWithThrowable(
            "MediaNtfMng",
            "custom command " + (target as String) + " produced an error: " + e.message,
            e
        )
    }

    override fun onSuccess(result: Any?) {
        val commandResult = result as androidx.media3.session.SessionResult
    }
}
