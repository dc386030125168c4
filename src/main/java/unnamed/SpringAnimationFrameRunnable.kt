/*
 * Advances the spring animations registered with a frame animation handler by one frame each time
 * it runs; only caseId 3 does anything. Each live animation is stepped over the elapsed,
 * duration-scaled time, clamped to its range and applied to its property. Once it settles or is
 * told to end, it is taken out of the handler's list and its end listeners run. The list is
 * compacted only after the whole pass, and a new frame callback is posted while any animation
 * remains.
 */
package unnamed

import android.os.Build
import android.os.SystemClock
import android.view.Choreographer

/** androidx dynamicanimation's frame callback over running spring animations, split from CaseRunnable by role; library internal, no app caller. */
class SpringAnimationFrameRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            3 -> {
                // The handler is reached through the target's dispatcher owner, and its callbacks
                // list and delayed start times are shared with the animations that register there.
                val handler = (target as FrameAnimationHandler).callbackDispatcher.owner as FrameAnimationHandler
                val frameTime = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // Finished animations are nulled in place rather than removed, so indexes stay
                // valid during the pass; the nulls are skipped here and swept out after the loop.
                while (index < callbacks.size) {
                    val animation = callbacks[index] as SpringValueAnimation?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val startTimes = handler.delayedStartTimes
                    val startTime = startTimes.get(animation) as Long?
                    if (startTime != null) {
                        // An animation whose start time has not yet passed waits for a later
                        // frame; once it has passed, its entry is dropped so it is not checked
                        // again.
                        if (startTime >= currentTime) {
                            continue
                        }
                        startTimes.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // A zero last frame time marks the first frame after a start, which only
                    // records the time and applies the current value, so no step is taken over an
                    // undefined interval.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.setPropertyValue(animation.value)
                        continue
                    }
                    animation.lastFrameTime = frameTime
                    val durationScale = SpringValueAnimation.getAnimationHandler().durationScale
                    // A duration scale of 0 gives the largest possible step, so the spring comes
                    // to rest in one frame; otherwise 16 ms elapsed at scale 0.5 gives a 32 ms
                    // step.
                    val deltaT = if (durationScale == 0.0f) {
                        2147483647L
                    } else {
                        ((frameTime - lastFrameTime) / durationScale).toLong()
                    }
                    val pendingPosition = animation.pendingPosition
                    val finished: Boolean
                    // Float.MAX_VALUE in pendingPosition means no new final position is waiting.
                    if (animation.endRequested) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.spring.finalPosition = pendingPosition.toDouble()
                            animation.pendingPosition = Float.MAX_VALUE
                        }
                        animation.value = animation.spring.finalPosition.toFloat()
                        animation.velocity = 0.0f
                        animation.endRequested = false
                        finished = true
                    } else {
                        val spring = animation.spring
                        val value = animation.value
                        val velocity = animation.velocity
                        if (pendingPosition != Float.MAX_VALUE) {
                            // When a new final position is waiting, half the step runs towards the
                            // old one and half towards the new one, so a 16 ms step becomes two
                            // steps of 8 ms.
                            val halfDeltaT = deltaT / 2L
                            val firstState = spring.updateValues(value, velocity, halfDeltaT)
                            val updatedSpring = animation.spring
                            updatedSpring.finalPosition = animation.pendingPosition.toDouble()
                            animation.pendingPosition = Float.MAX_VALUE
                            val secondState = updatedSpring.updateValues(firstState.value, firstState.velocity, halfDeltaT)
                            animation.value = secondState.value
                            animation.velocity = secondState.velocity
                        } else {
                            val state = spring.updateValues(value, velocity, deltaT)
                            animation.value = state.value
                            animation.velocity = state.velocity
                        }
                        animation.value = Math.max(animation.value, animation.minValue)
                        animation.value = Math.min(animation.value, animation.maxValue)
                        val clampedValue = animation.value
                        val currentVelocity = animation.velocity
                        val currentSpring = animation.spring
                        // Rest requires both the speed to be below the velocity threshold and the
                        // distance from the final position to be below the value threshold; the
                        // value then snaps exactly to the final position.
                        if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) ||
                            !(Math.abs(clampedValue - currentSpring.finalPosition.toFloat()) < currentSpring.valueThreshold)
                        ) {
                            finished = false
                        } else {
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            finished = true
                        }
                    }
                    // The value is clamped again because the end-request and snap branches set it
                    // to the final position, which may lie outside minValue..maxValue.
                    animation.value = Math.min(animation.value, animation.maxValue)
                    animation.value = Math.max(animation.value, animation.minValue)
                    animation.setPropertyValue(animation.value)
                    if (finished) {
                        val endListeners = animation.endListeners
                        animation.running = false
                        val animationHandler = SpringValueAnimation.getAnimationHandler()
                        animationHandler.delayedStartTimes.remove(animation)
                        val handlerCallbacks = animationHandler.callbacks
                        // The entry is nulled and the list marked dirty rather than removed,
                        // because the outer loop is still walking this list.
                        val indexOf = handlerCallbacks.indexOf(animation)
                        if (indexOf >= 0) {
                            handlerCallbacks.set(indexOf, null)
                            animationHandler.listDirty = true
                        }
                        // Clearing the frame time and the start flag lets the same animation start
                        // fresh later.
                        animation.lastFrameTime = 0L
                        animation.startValueIsSet = false
                        var listenerIndex = 0
                        while (listenerIndex < endListeners.size) {
                            if (endListeners[listenerIndex] != null) {
                                val listener = endListeners[listenerIndex] as SeekEndListener
                                val endValue = animation.value
                                val controller = listener.controller
                                val onEnd = TransitionEvents.ON_END
                                val transition = controller.transition
                                // Below 1, the transition is moved from its current play time to
                                // its total duration, the start-state reset runs, its animators
                                // are cleared and the detached clone parent gets ON_END with true;
                                // at 1 or more, the transition itself gets ON_END with false.
                                if (endValue < 1.0f) {
                                    val totalDurationMillis = transition.getTotalDurationMillis()
                                    val child = (transition as TransitionGroup).getTransitionAt(0)
                                    val cloneParent = child.mCloneParent
                                    child.mCloneParent = null
                                    transition.setCurrentPlayTimeMillis(-1L, controller.currentPlayTime)
                                    transition.setCurrentPlayTimeMillis(totalDurationMillis, -1L)
                                    controller.currentPlayTime = totalDurationMillis
                                    val resetToStartState = controller.resetToStartState
                                    if (resetToStartState != null) {
                                        resetToStartState.run()
                                    }
                                    transition.mAnimators.clear()
                                    if (cloneParent != null) {
                                        cloneParent.notifyListeners(onEnd, true)
                                    }
                                } else {
                                    transition.notifyListeners(onEnd, false)
                                }
                            }
                            listenerIndex++
                        }
                        // Null listener slots are swept from the end, so each removal does not
                        // shift indexes that are still to be visited.
                        for (i in endListeners.size - 1 downTo 0) {
                            if (endListeners[i] == null) {
                                endListeners.removeAt(i)
                            }
                        }
                    }
                }
                if (handler.listDirty) {
                    for (i in callbacks.size - 1 downTo 0) {
                        if (callbacks[i] == null) {
                            callbacks.removeAt(i)
                        }
                    }
                    // On API 33 and up, the duration-scale listener is unregistered once no
                    // animation remains.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        handler.durationScaleListener.unregister()
                    }
                    handler.listDirty = false
                }
                // The next frame is requested only while animations remain, so the frame loop
                // stops after the last one finishes.
                if (callbacks.size > 0) {
                    val scheduler = handler.scheduler
                    val frameRunnable = handler.frameRunnable
                    (scheduler.choreographer as Choreographer).postFrameCallback(FrameCallbackAdapter(frameRunnable))
                }
                return
            }
        }
    }
}
