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
 * Runs the action picked by `type`; `target` must be of the type that branch casts it to, or the
 * cast throws.
 */
class AutoScrollRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            0 -> {
                // Drains cleared references from the queue
                val dictionary = this.target as WeakKeyDictionary
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued, so this thread waits
                        // instead of polling.
                        while (true) {
                            dictionary.removeReference(
                                (dictionary.referenceQueue as ReferenceQueue<*>).remove() as KeyReference
                            )
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            // Setting the text the view already holds makes it process that same text again.
            1 -> (this.target as TextView).setText((this.target as TextView).getText())

            2 -> {
                val helper = this.target as TouchAutoScroller
                val view = helper.target
                val ramp = helper.scroller
                if (helper.animating) {
                    // The first frame after a start resets the ramp to begin now; a stopTime of -1
                    // means no stop has been requested.
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        ramp.startTime = startTime
                        ramp.stopTime = -1L
                        ramp.deltaTime = startTime
                        ramp.stopValue = 0.5f
                    }
                    // Ends once the ramp-down after stopTime has fully elapsed, or when the helper
                    // should no longer animate; it is then not posted again.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.effectiveRampDown || !helper.shouldAnimate()) {
                        helper.animating = false
                    } else {
                        // A single ACTION_CANCEL, so the view drops the touch gesture in progress
                        // before scrolling takes over.
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            view.onTouchEvent(event)
                            event.recycle()
                        }
                        // A deltaTime of zero means the ramp was never started.
                        if (ramp.deltaTime != 0L) {
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val value = ramp.getValueAt(currentTime)
                            val elapsed = currentTime - ramp.deltaTime
                            ramp.deltaTime = currentTime
                            // 4v(1 - v) is zero at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                            // Example: v = 0.25 gives 0.75; over 16 ms at velocity 2 that is 24
                            // px, truncated to an int.
                            val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.targetVelocityY).toInt()
                            helper.listTarget.scrollListBy(delta)
                            // Posts itself for the next frame while animating.
                            view.postOnAnimation(this)
                        } else {
                            ThrowHelper.throwRuntimeException("Cannot compute scroll delta before calling start()")
                        }
                    }
                }
            }

            3 -> try {
                BaseComponentActivity.superOnBackPressed(this.target as BaseComponentActivity)
            } catch (e: IllegalStateException) {
                // Only these two known messages are swallowed, so a back press after state is
                // saved is dropped; any other exception is rethrown.
                if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                    throw e
                }
            } catch (e: NullPointerException) {
                if (!TextUtils.equals(
                        e.message,
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    )
                ) {
                    throw e
                }
            }

            6 -> {
                val lock = this.target as OrientationLock
                lock.targetActivity.setRequestedOrientation(lock.savedOrientation)
            }

            8 -> {
                val listView = this.target as ScrollableListView
                listView.resolveHoverRunnable = null
                listView.drawableStateChanged()
            }

            9 -> {
                val textView = this.target as ExpandableTextView
                textView.extraHeight = textView.height - textView.contentView.height
            }

            10 -> {
                val animator = this.target as AnimationHolder
                val animation = animator.valueAnimator
                val state = animator.animationState
                // Acts only in state 1, which is cancelled first, or in state 2; any other state
                // leaves the animator untouched.
                if (state != 1) {
                    if (state != 2) {
                        return
                    }
                } else {
                    animation.cancel()
                }
                animator.animationState = 3
                // Animates from the current value down to 0 over 500 ms, so the animated value
                // must be a Float.
                animation.setFloatValues(animation.getAnimatedValue() as Float, 0.0f)
                animation.duration = 500L
                animation.start()
            }

            13 -> {
                val updater = this.target as DeferredUpdater
                // Cleared before update() runs, so a request made from here on is not taken as
                // already scheduled.
                updater.updateScheduled = false
                updater.update()
            }

            14 -> {
                (this.target as GridLayoutManager).requestLayout()
            }

            18 -> {
                val holder = this.target as MessengerHolder
                val connections = holder.service.connections
                val callbacks = holder.callbacks
                // Connections are keyed by the messenger's binder.
                connections.remove((callbacks.messenger as Messenger).binder)
            }

            19 -> {
                (this.target as ViewGroup).isNestedScrollingEnabled = true
            }

            20 -> (this.target as MotionLayout).H0.a()

            21 -> (this.target as DeferredAction).perform()

            // Rethrows the wrapped exception on whichever thread runs this.
            22 -> throw RuntimeException(this.target as Exception)

            24 -> {
                val drainer = this.target as Drainer
                drainer.writable = true
                drainer.emit("drain")
            }

            // The wrapped runnable must itself be an AutoScrollRunnable.
            25 -> ((this.target as RunnableHolder).runnable as AutoScrollRunnable).run()

            26 -> {
                val restorer = this.target as ListStateRestorer
                restorer.recyclerView.layoutManager.onRestoreInstanceState(restorer.savedState)
            }

            27 -> {
                val request = this.target as PendingRequest
                request.queue.execute(request)
            }

        }
    }
}
