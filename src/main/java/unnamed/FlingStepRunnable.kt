/*
 * Drives a fling frame by frame. Each run moves the scroller forward and dispatches its position
 * as a one-element ScrollEvent list, then reposts itself on the container's animation callbacks.
 * The run after the scroller finishes takes the other branch.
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
 * Advances a fling by one frame and reports the scroll state once it has finished. It was kind
 * 28 of AutoScrollRunnable.
 */
class FlingStepRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        // The target must be a FlingHolder, or the cast throws.
        val flingHolder = this.target as FlingHolder
        val dispatcher = flingHolder.dispatcher
        val scroller = flingHolder.scroller
        // A finished fling reports scroll state 0 and re-enables long press.
        if (scroller.isFinished) {
            flingHolder.stateListener.onScrollStateChanged(0)
            flingHolder.gestureDetector.setIsLongpressEnabled(true)
        } else if (scroller.computeScrollOffset()) {
            // The event carries absolute scroller coordinates, not the change since the last
            // frame.
            val x = scroller.currX.toFloat()
            val y = scroller.currY.toFloat()
            val offset = ScrollOffset(x, y)
            dispatcher.dispatch(CollectionUtils.listOf(ScrollEvent(offset, 1)))
            val container = (dispatcher.host.view as ContainerHost).container
            // Reposting keeps the loop going, and only the finished branch ends it.
            container.postOnAnimation(this)
        }
    }
}
