/*
 * Makes the web view act as a nested-scrolling child, so a surrounding parent can share touch
 * scrolls and flings. onInterceptTouchEvent decides when a gesture becomes a drag past the touch
 * slop. onTouchEvent then offers each move to the parent before and after the web view scrolls,
 * and on release offers the fling. The NestedScrollingChild overrides forward to one
 * NestedScrollingChildHelper using touch-type scrolling. Pointer, drag, last-position and
 * scroll-start fields are shared by both touch handlers, and a down event resets them before moves
 * are handled.
 */
package com.fenvetix.pregbaby.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.TYPE_TOUCH
import kotlin.math.abs
import kotlin.math.max

class NestedScrollPregBabyWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PregBabyWebView(context, attrs), NestedScrollingChild {
    private val nestedHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private val scroller: Scroller
    /**
     * Running total of window offsets reported by the parent during this gesture, reset on each
     * down.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Last touch position; moves are measured against it, and it is shifted by parent offsets so
     * the finger does not appear to jump.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The touch slop is the distance the user has to move their finger
     * before the WebView begins scrolling.
     */
    private val touchSlop: Int

    /**
     * Minimum velocity to initiate a fling
     */
    private val minFlingVelocity: Int

    /**
     * Maximum fling velocity
     */
    private val maxFlingVelocity: Int
    private var velocityTracker: VelocityTracker? = null

    private var isDragging = false
    /**
     * Pointer being tracked; set to -1 when a drag ends.
     */
    private var activePointerId = 0
    /**
     * Scroll position at the end of the previous event, used to measure how far the web view
     * itself scrolled since then.
     */
    private var scrollStartX = 0
    private var scrollStartY = 0
    /**
     * Reused output arrays for the helper: index 0 is x, index 1 is y.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
    ): Boolean {
        return nestedHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            TYPE_TOUCH,
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ): Boolean {
        return nestedHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            TYPE_TOUCH,
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedHelper.hasNestedScrollingParent(TYPE_TOUCH)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedHelper.isNestedScrollingEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action and MotionEvent.ACTION_MASK
        // Once dragging, moves are claimed and the parent is told not to intercept the rest of the
        // gesture.
        if ((action == MotionEvent.ACTION_MOVE) && isDragging) {
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // Remember where the motion event started
                activePointerId = ev.getPointerId(0)
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                } else {
                    // Make sure that the velocity tracker is cleared before re-using to ensure we
                    // don't have any left over touches, which would mess up our velocity.
                    velocityTracker!!.clear()
                }
                velocityTracker!!.addMovement(ev)

                // A down while the scroller is still flinging counts as a drag at once, so the
                // touch catches the fling.
                scroller.computeScrollOffset()
                isDragging = !scroller.isFinished

                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL or ViewCompat.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerId = activePointerId
                // With no valid tracked pointer, the current drag state is returned unchanged.
                if (pointerId == -1) {
                    return isDragging
                }
                val pointerIndex = ev.findPointerIndex(pointerId)
                if (pointerIndex == -1) {
                    return isDragging
                }

                // Calculate the distance moved
                val dx = ev.x - lastX
                val dy = ev.y - lastY

                // If we haven't started dragging yet, decide if we should or not
                if (!isDragging) {
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        isDragging = true
                    }
                }
            }
        }
        return isDragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val indexOfActivePointer = ev.findPointerIndex(activePointerId)
        // Events whose tracked pointer is not present go straight to the web view unchanged.
        if (indexOfActivePointer == -1) {
            // No active pointer yet; we'll let the web view handle it.
            return super.onTouchEvent(ev)
        }
        var event = MotionEvent.obtain(ev)
        event.offsetLocation(offsetX, offsetY)
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val restingVelocity =
                        minFlingVelocity.toFloat()
                    // A fling starts only if either axis exceeds the system minimum fling
                    // velocity.
                    if (abs(velocityTracker!!.xVelocity) > restingVelocity || abs(
                            velocityTracker!!.yVelocity
                        ) > restingVelocity
                    ) {
                        val velocityX = velocityTracker!!.xVelocity
                        val velocityY = velocityTracker!!.yVelocity

                        val consumed =
                            (((scrollY < 0) || (velocityY < 0)) && ((scrollY > computeVerticalScrollRange()) || (velocityY > 0)) &&
                                    ((scrollX < 0) || (velocityX < 0)) && ((scrollX > computeHorizontalScrollRange()) || (velocityX > 0)))

                        // The parent sees the fling first. Only if it declines is the fling
                        // reported and run on the scroller, and the view is redrawn on the next
                        // animation frame.
                        if (!nestedHelper.dispatchNestedPreFling(velocityX, velocityY)) {
                            dispatchNestedFling(velocityX, velocityY, consumed)
                            val widthRemaining =
                                width - paddingLeft - paddingRight
                            val heightRemaining =
                                height - paddingBottom - paddingTop
                            // Bounds run from 0 to the total padding on each axis, since width
                            // minus the padded width is paddingLeft plus paddingRight.
                            scroller.fling(
                                scrollX, scrollY,
                                Math.round(velocityX),
                                Math.round(velocityY),
                                0,
                                0,
                                max(0, width - widthRemaining),
                                max(0, height - heightRemaining)
                            )
                            postInvalidateOnAnimation()
                        }
                    }

                    // Ends the drag: clears the pointer, releases the tracker and stops the nested
                    // scroll.
                    activePointerId = -1
                    isDragging = false
                    velocityTracker?.recycle()
                    velocityTracker = null
                    stopNestedScroll()

                    // If we ended a drag or fling, make sure we kill the scroll
                    stopNestedScroll()
                }
            }

            MotionEvent.ACTION_DOWN -> {
                // A new gesture drops the offsets from the last one.
                offsetX = 0f
                offsetY = 0f
                event.offsetLocation(offsetX, offsetY)
                activePointerId = ev.getPointerId(0)
                lastX = ev.x
                lastY = ev.y
                scrollStartX = scrollX
                scrollStartY = scrollY
                // Only the vertical axis is declared here, while the intercept path declares both
                // axes.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                } else {
                    velocityTracker!!.clear()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                // Previous minus current, so moving the finger up gives a positive delta, e.g.
                // lastY 500 and y 480 give deltaY 20.
                var deltaX = lastX - x
                var deltaY = lastY - y
                val dx = Math.round(deltaX)
                val dy = Math.round(deltaY)
                // Give nested scroll parents the option to handle this (shrink or grow a header for example).
                if (dispatchNestedPreScroll(dx, dy, scrollConsumed, scrollOffset)) {
                    deltaX -= scrollConsumed[0].toFloat()
                    deltaY -= scrollConsumed[1].toFloat()
                    event.offsetLocation(scrollOffset[0].toFloat(), scrollOffset[1].toFloat())
                    offsetX += scrollOffset[0].toFloat()
                    offsetY += scrollOffset[1].toFloat()
                }
                if (!isDragging) {
                    if (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                        isDragging = true
                    }
                }
                if (isDragging) {
                    // Stored relative to the window shift, so the next delta is not inflated by
                    // the view having moved.
                    lastX = x - scrollOffset[0]
                    lastY = y - scrollOffset[1]
                    // How far the web view scrolled during the previous event, reported as
                    // consumed. The remainder goes to the parent as unconsumed, e.g. deltaY 20
                    // with 15 already scrolled gives 5 unconsumed.
                    val scrollOldX = scrollX - scrollStartX
                    val scrollOldY = scrollY - scrollStartY
                    if (dispatchNestedScroll(
                            scrollOldX, scrollOldY, Math.round(
                                deltaX - scrollOldX
                            ), Math.round(
                                deltaY - scrollOldY
                            ), scrollOffset
                        )
                    ) {
                        lastX -= scrollOffset[0].toFloat()
                        lastY -= scrollOffset[1].toFloat()
                        event.offsetLocation(
                            scrollOffset[0].toFloat(),
                            scrollOffset[1].toFloat()
                        )
                        offsetX += scrollOffset[0].toFloat()
                        offsetY += scrollOffset[1].toFloat()
                    }
                }
            }
        }
        // Every event feeds the tracker, so the release velocity covers the whole drag.
        if (velocityTracker != null) {
            velocityTracker!!.addMovement(ev)
        }
        // Set before the web view handles this event, so the next move measures the scroll this
        // event causes.
        scrollStartX = scrollX
        scrollStartY = scrollY
        event.recycle()
        // The web view always receives the original event and does its own content scrolling.
        return super.onTouchEvent(ev)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedHelper.startNestedScroll(axes, TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        nestedHelper.stopNestedScroll(TYPE_TOUCH)
    }

    init {
        scroller = Scroller(context)
        // Nested scrolling is on by default; slop and fling limits come from the system
        // configuration for this screen density.
        this.isNestedScrollingEnabled = true
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }
}
