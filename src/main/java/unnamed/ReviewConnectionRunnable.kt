/*
 * Under the review service's lock, checks whether a connection may start and marks one running. It
 * then either waits out a stored backoff window or starts the connection once two installation
 * tasks have finished.
 */
package unnamed

import android.graphics.Rect
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.picker.DatePicker
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.google.android.gms.tasks.Tasks
import com.jwplayer.ui.views.PlaylistView
import java.lang.ref.ReferenceQueue
import java.util.Date

/**
 * Connects to the in-app review service when a request is waiting and no connection is running.
 * It was kind 4 of AutoScrollRunnable.
 */
class ReviewConnectionRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val request = this.target as ReviewService
        // The check and the flag are set under one lock, so no other thread holding that lock runs
        // between them.
        val obj = synchronized(request) {
            val canMake = request.canMakeConnection()
            if (canMake) {
                synchronized(request) {
                    request.connectionRunning = true
                }
            }
            canMake
        }
        if (obj) {
            val metadata = request.metadataClient.getBackoffMetadata()
            val currentTime = request.clock.currentTimeMillis()
            // If the clock reads earlier than the stored backoff end, nothing connects now, and
            // the service is asked to retry when the window ends.
            if (Date(currentTime).before(metadata.backoffEndTime)) {
                request.retryWhenBackoffEnds()
            } else {
                val installations = request.installations as com.google.firebase.installations.a
                val idTask = installations.d()
                val tokenTask = installations.c()
                // whenAllComplete waits for both tasks whether they succeed or fail, so the
                // handler on the service's executor sees each outcome.
                val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
                    .continueWithTask(request.executor, CancelHandles(request, 1, idTask, tokenTask))
                // A second wait passes the finished connection task, on the same executor, to the
                // callback.
                Tasks.whenAllComplete(connectionTask)
                    .continueWith(request.executor, RemoteConfigCallbacks(7, request, connectionTask))
            }
        }
    }
}
