/*
 * Connects a Play services Task to a suspended coroutine. When the task ends, the continuation in
 * target is resumed with the result, resumed with the failure, or cancelled, depending on how the
 * task finished.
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
 * Resumes a suspended continuation ([target]) with a Play services Task's outcome (the coroutines
 * play-services await), split out of MediaHelper. Library code.
 */
class TaskContinuationListener(@JvmField val target: Any?) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as PendingContinuation
        // The exception is checked first, so a task that carries an exception always resumes as a
        // failure, even if it was also cancelled.
        val exception = task.getException()
        if (exception == null) {
            if (task.isCanceled()) {
                // A cancelled task with no exception cancels the continuation without a cause
                // instead of resuming it.
                continuation.cancel(null)
            } else {
                // getResult is read only after failure and cancellation are ruled out, because a
                // Task throws from getResult in those cases.
                continuation.resumeWith(Result.success(task.getResult()))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
