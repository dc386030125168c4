/*
 * Runs one frame of the auto-scroller in target: it restarts the ramp if a reset is pending, stops
 * once the ramp has wound down or scrolling is no longer wanted, else scrolls the list and reposts
 * itself.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils

/**
 * One frame of a touch auto-scroller's scroll animation (androidx AutoScrollHelper). It was kind 2 of AutoScrollRunnable.
 */
class ScrollAnimationRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val helper = this.target as TouchAutoScroller
        val view = helper.target
        val ramp = helper.scroller
        if (helper.animating) {
            // A reset restarts the ramp at the current time with no stop time (-1), so the first
            // delta counts from now.
            if (helper.needsReset) {
                helper.needsReset = false
                val startTime = AnimationUtils.currentAnimationTimeMillis()
                ramp.startTime = startTime
                ramp.stopTime = -1L
                ramp.deltaTime = startTime
                ramp.stopValue = 0.5f
            }
            if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.effectiveRampDown || !helper.shouldAnimate()) {
                helper.animating = false
            } else {
                // A single ACTION_CANCEL ends the touch gesture the view was handling before
                // scrolling takes over.
                if (helper.needsCancel) {
                    helper.needsCancel = false
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                    view.onTouchEvent(event)
                    event.recycle()
                }
                if (ramp.deltaTime != 0L) {
                    val currentTime = AnimationUtils.currentAnimationTimeMillis()
                    val value = ramp.getValueAt(currentTime)
                    val elapsed = currentTime - ramp.deltaTime
                    ramp.deltaTime = currentTime
                    // 4v-4v² is 1 at v 0.5 and 0 at 0 and 1; v 0.25 gives 0.75, so 16 ms at
                    // velocity 2 scrolls 24 px.
                    val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.targetVelocityY).toInt()
                    helper.listTarget.scrollListBy(delta)
                    view.postOnAnimation(this)
                } else {
                    ThrowHelper.throwRuntimeException("Cannot compute scroll delta before calling start()")
                }
            }
        }
    }
}
