/*
 * Runs one reconnect step for the socket manager reached through target's owner. Unless
 * reconnecting has been switched off, it emits "reconnect_attempt" with the backoff's attempt
 * count to all listeners and then queues the actual attempt on the event loop.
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
 * Makes the realtime socket manager's next reconnect attempt. It was kind 17 of
 * AutoScrollRunnable.
 */
class SocketReconnectRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val manager = (this.target as ConnectionHolder).owner as SocketManager
        if (!manager.skipReconnect) {
            SocketManager.logger.fine("attempting reconnect")
            manager.emitAll("reconnect_attempt", manager.backoff.attempts)
            // The skip flag is read again after the emit, and the attempt task with its callback
            // is queued only if skipReconnect is still false.
            if (!manager.skipReconnect) {
                val callback = ReconnectOpenCallback(this, 1)
                EventLoop.exec(SocketTask(14, manager, callback))
            }
        }
    }
}
