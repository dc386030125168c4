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

            4 -> {
                val request = this.target as ReviewService
                // The check and the claim happen under one lock, so two runners cannot both mark
                // the connection running. The inner lock on the same object is reentrant.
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
                    // Inside a backoff window no connection is made; a retry is scheduled for when
                    // it ends.
                    if (Date(currentTime).before(metadata.backoffEndTime)) {
                        request.retryWhenBackoffEnds()
                    } else {
                        val installations = request.installations as com.google.firebase.installations.a
                        val idTask = installations.d()
                        val tokenTask = installations.c()
                        // whenAllComplete completes once both the id task and the token task
                        // finish, whether they succeed or fail.
                        val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
                            .continueWithTask(request.executor, CancelHandles(request, 1, idTask, tokenTask))
                        Tasks.whenAllComplete(connectionTask)
                            .continueWith(request.executor, DispatchingAdapter(7, request, connectionTask))
                    }
                }
            }

            5 -> {
                val columnIndices = IntArray(3)
                val params = this.target as DatePicker
                columnIndices[0] = params.u
                columnIndices[1] = params.t
                columnIndices[2] = params.v
                var allowSmoothing = true
                var setSmoothly = true
                // Columns are visited from index 2 down to 0. A column takes y as its lower bound
                // only while every column visited before it matched y in its field; otherwise the
                // calendar's actual minimum applies. The upper bound works the same way with z.
                for (index in 2 downTo 0) {
                    val column = columnIndices[index]
                    // A negative index marks a column that is not shown.
                    if (column >= 0) {
                        val calendarField = DatePicker.C[index]
                        val spinnerData = params.c?.get(column) as DateColumn?
                        val minChanged: Boolean
                        if (allowSmoothing) {
                            val minDate = params.y.get(calendarField)
                            if (minDate == spinnerData!!.minValue) {
                                minChanged = false
                            } else {
                                spinnerData.minValue = minDate
                                minChanged = true
                            }
                        } else {
                            val minDate = params.A.getActualMinimum(calendarField)
                            if (minDate == spinnerData!!.minValue) {
                                minChanged = false
                            } else {
                                spinnerData.minValue = minDate
                                minChanged = true
                            }
                        }
                        val maxChanged: Boolean
                        if (setSmoothly) {
                            val maxDate = params.z.get(calendarField)
                            if (maxDate == spinnerData.maxValue) {
                                maxChanged = false
                            } else {
                                spinnerData.maxValue = maxDate
                                maxChanged = true
                            }
                        } else {
                            val maxDate = params.A.getActualMaximum(calendarField)
                            if (maxDate == spinnerData.maxValue) {
                                maxChanged = false
                            } else {
                                spinnerData.maxValue = maxDate
                                maxChanged = true
                            }
                        }
                        val prevChanged = minChanged or maxChanged
                        allowSmoothing = allowSmoothing and (params.A.get(calendarField) == params.y.get(calendarField))
                        setSmoothly = setSmoothly and (params.A.get(calendarField) == params.z.get(calendarField))
                        // Pushes the column back to the picker only when its range changed.
                        if (prevChanged) {
                            params.a(columnIndices[index], spinnerData)
                        }
                        val columnIndex = columnIndices[index]
                        val currentDate = params.A.get(calendarField)
                        val currentColumn = params.c[columnIndex] as DateColumn
                        if (currentColumn.currentValue != currentDate) {
                            currentColumn.currentValue = currentDate
                            val view = params.b[columnIndex] as VerticalGridView?
                            view?.setSelectedPosition(currentDate - (params.c[columnIndex] as DateColumn).minValue)
                        }
                    }
                }
            }

            6 -> {
                val lock = this.target as OrientationLock
                lock.targetActivity.setRequestedOrientation(lock.savedOrientation)
            }

            7 -> {
                val dialog = this.target as androidx.fragment.app.i
                dialog.mOnDismissListener.onDismiss(dialog.mDialog)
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

            11 -> {
                val managerFragment = this.target as androidx.fragment.app.g0
                if (!managerFragment.b.isEmpty()) {
                    managerFragment.e()
                }
            }

            12 -> {
                (this.target as androidx.fragment.app.y).z(true)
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

            15 -> {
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

            16 -> {
                val liveData = this.target as LiveDataBase
                // Swaps under the lock, so a value posted after this point is kept for a later
                // run. NOT_SET marks nothing pending. setValue runs outside the lock.
                val pending = synchronized(liveData.dataLock) {
                    val data = liveData.pendingData
                    liveData.pendingData = LiveDataBase.NOT_SET
                    data
                }
                liveData.setValue(pending)
            }

            17 -> {
                val manager = (this.target as ConnectionHolder).owner as SocketManager
                if (!manager.skipReconnect) {
                    SocketManager.logger.fine("attempting reconnect")
                    manager.emitAll("reconnect_attempt", manager.backoff.attempts)
                    // Checked again after emitting, so a change made while the event was handled
                    // stops the attempt.
                    if (!manager.skipReconnect) {
                        val callback = ReconnectOpenCallback(this, 1)
                        EventLoop.exec(SocketTask(14, manager, callback))
                    }
                }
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

            23 -> {
                val playlistView = this.target as PlaylistView
                playlistView.getContext()
                val manager = androidx.recyclerview.widget.GridLayoutManager(2)
                val recyclerView = playlistView.t
                val listener = playlistView.v
                val listeners = recyclerView.E0
                // The listener list may not exist yet.
                if (listeners != null) {
                    listeners.remove(listener)
                }
                playlistView.x.q = false
                recyclerView.setLayoutManager(manager)
                recyclerView.setAdapter(playlistView.x)
                playlistView.C.setText(playlistView.H)
                playlistView.F.setVisibility(0)
                playlistView.z.setVerticalScrollBarEnabled(true)
            }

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

            28 -> {
                val flingHolder = this.target as FlingHolder
                val dispatcher = flingHolder.dispatcher
                val scroller = flingHolder.scroller
                // A finished fling reports scroll state 0 and re-enables long press.
                if (scroller.isFinished) {
                    flingHolder.stateListener.onScrollStateChanged(0)
                    flingHolder.gestureDetector.setIsLongpressEnabled(true)
                } else if (scroller.computeScrollOffset()) {
                    val x = scroller.currX.toFloat()
                    val y = scroller.currY.toFloat()
                    val offset = ScrollOffset(x, y)
                    dispatcher.dispatch(CollectionUtils.listOf(ScrollEvent(offset, 1)))
                    val container = (dispatcher.host.view as ContainerHost).container
                    container.postOnAnimation(this)
                }
            }

            else -> {
                val searchBar = (this.target as SearchBarHolder).searchBar as SearchBar
                searchBar.j = true
                searchBar.b.requestFocus()
            }
        }
    }
}
