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
 * Scrolls a list while a dragged item is held past its top or bottom edge, again on each frame
 * until the drag leaves the edge. It was kind 15 of AutoScrollRunnable.
 */
class EdgeDragScrollRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        // Scrolls the list while the dragged item is held past its edges
        val edgeScroller = this.target as EdgeScroller
        var dy = 0
        if (edgeScroller.scrollerNew != null) {
            val eventTime = System.currentTimeMillis()
            val startTime = edgeScroller.dragScrollStartTime
            // Long.MIN_VALUE marks that no edge scroll is running, and elapsed time is
            // then 0.
            val actualUptimeMillis = if (startTime != Long.MIN_VALUE) eventTime - startTime else 0L
            val layout = edgeScroller.containerNew.layoutManager
            if (edgeScroller.tmpRect == null) {
                edgeScroller.tmpRect = Rect()
            }
            layout.calculateItemDecorationsForChild(edgeScroller.scrollerNew!!.itemView, edgeScroller.tmpRect!!)
            val rect = edgeScroller.tmpRect!!
            var dx: Int
            if (layout.canScrollHorizontally()) {
                val curX = (edgeScroller.touchX + edgeScroller.dragDx).toInt()
                // A negative dx means the item's left edge is past the left padding while
                // dragging left.
                dx = curX - rect.left - edgeScroller.containerNew.paddingLeft
                val dragDx = edgeScroller.dragDx
                if (!(dragDx < 0f) || dx >= 0) {
                    if (!(dragDx > 0f)) {
                        dx = 0
                    } else {
                        // Overshoot past the right edge. Example: width 1000, no padding
                        // or decoration, item 200 wide at x 850 gives 200 + 850 - 1000 =
                        // 50 px.
                        dx = edgeScroller.scrollerNew!!.itemView.width + curX + rect.right -
                            (edgeScroller.containerNew.width - edgeScroller.containerNew.paddingRight)
                        if (dx <= 0) {
                            dx = 0
                        }
                    }
                }
            } else {
                dx = 0
            }
            if (layout.canScrollVertically()) {
                val curY = (edgeScroller.touchY + edgeScroller.dragDy).toInt()
                var height = curY - rect.top - edgeScroller.containerNew.paddingTop
                val dragDy = edgeScroller.dragDy
                if (!(dragDy < 0f) || height >= 0) {
                    if (dragDy > 0f) {
                        height = edgeScroller.scrollerNew!!.itemView.height + curY + rect.bottom -
                            (edgeScroller.containerNew.height - edgeScroller.containerNew.paddingBottom)
                        if (height > 0) {
                            dy = height
                        }
                    }
                } else {
                    dy = height
                }
            }
            val left2 = if (dx != 0) edgeScroller.edgeScrollStrategy
                .interpolateOutOfBoundsScroll(
                    edgeScroller.containerNew,
                    edgeScroller.scrollerNew!!.itemView.width,
                    dx,
                    edgeScroller.containerNew.width,
                    actualUptimeMillis
                ) else dx
            if (dy != 0) {
                dy = edgeScroller.edgeScrollStrategy
                    .interpolateOutOfBoundsScroll(
                        edgeScroller.containerNew,
                        edgeScroller.scrollerNew!!.itemView.height,
                        dy,
                        edgeScroller.containerNew.height,
                        actualUptimeMillis
                    )
            }
            // With no overshoot the start time is reset, so the next edge scroll ramps up
            // from zero.
            if (left2 == 0 && dy == 0) {
                edgeScroller.dragScrollStartTime = Long.MIN_VALUE
            } else {
                if (edgeScroller.dragScrollStartTime == Long.MIN_VALUE) {
                    edgeScroller.dragScrollStartTime = eventTime
                }
                edgeScroller.containerNew.scrollBy(left2, dy)
                val selected = edgeScroller.scrollerNew
                if (selected != null) {
                    edgeScroller.moveIfNecessary(selected)
                }
                // Drops any queued scrollRunnable before posting this one for the next
                // frame.
                edgeScroller.containerNew.removeCallbacks(edgeScroller.scrollRunnable)
                edgeScroller.containerNew.postOnAnimation(this)
            }
        }
    }
}
