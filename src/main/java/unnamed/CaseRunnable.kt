package unnamed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.ui.DefaultTimeBar
import androidx.viewpager2.widget.ViewPager2

import com.amazon.device.ads.DTBInterstitialActivity
import com.amazon.device.ads.DTBMetricsConfiguration
import com.amazon.device.ads.DTBMetricsProcessor
import com.fenvetix.pregbaby.ui.nav.home.BannerAdFragment
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.ClosingFuture
import com.jwplayer.ui.views.CenterControlsView

import im.crisp.client.external.ChatActivity

import java.util.ArrayList

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/** Runnable that runs one of several tasks on [target], selected by [caseId]. */
class CaseRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    /**
     * Dispatches on caseId, and any value outside 0..28 runs the font metadata load. target must
     * have the type its case casts to, or the cast throws ClassCastException.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone rather than restarted.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreateHelper.mainHandler
                    val relaunchMethod = ActivityRecreateHelper.relaunchActivityMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 on, recreate() is called directly. The reflective path below
                    // serves only older releases.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // The reflective path needs one of the performStop methods, and on API 26
                        // and 27 it also needs the relaunch method. Without them a plain
                        // recreate() follows.
                        if (((sdkInt != 26 && sdkInt != 27) || relaunchMethod != null) &&
                            (ActivityRecreateHelper.performStopThreeParamsMethod != null ||
                                ActivityRecreateHelper.performStopTwoParamsMethod != null)
                        ) {
                            // Any failure of the reflective relaunch falls back to a plain recreate().
                            try {
                                val token = ActivityRecreateHelper.tokenField.get(activity)
                                val activityThread =
                                    if (token != null) ActivityRecreateHelper.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = LifecycleCheckCallbacks(activity)
                                    // The callbacks are registered before the recreate so they see
                                    // the lifecycle events it causes.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(PairRunnable(callbacks, 1, token, false))
                                    // On API 26 and 27 the activity thread's relaunch method is
                                    // invoked with the token. Other releases before 28 use
                                    // recreate() while the callbacks are registered.
                                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Posted in finally so this runnable is queued even when
                                        // the relaunch throws.
                                        handler.post(PairRunnable(application, 2, callbacks, false))
                                    }
                                    // Returning here skips the fallback recreate() below.
                                    return
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Reached when the prerequisites are missing, when the token or thread is
                        // null, or when any reflective step throws.
                        activity.recreate()
                    }
                }
                return
            }
            1 -> {
                val view: View = target as AutoCompleteTextView
                view.performClick()
                return
            }
            2 -> {
                AdsMediaSource.d(target as AdsMediaSource)
                return
            }
            3 -> {
                // The handler is taken from the dispatcher's owner, not from target itself.
                val handler = (target as FrameAnimationHandler).callbackDispatcher.owner as FrameAnimationHandler
                val frameTime = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // Slots can be null. Finished animations are nulled instead of removed so indices
                // stay valid during this loop. The list is compacted afterwards when listDirty is
                // set.
                while (index < callbacks.size) {
                    val animation = callbacks[index] as SpringValueAnimation?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val startTimes = handler.delayedStartTimes
                    val startTime = startTimes.get(animation) as Long?
                    if (startTime != null) {
                        // A delayed animation is skipped until its start time has passed. After
                        // that its entry is dropped so it is not checked again.
                        if (startTime >= currentTime) {
                            continue
                        }
                        startTimes.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // A lastFrameTime of 0 marks the first frame. It only records the time and
                    // pushes the current value, without a physics step.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.setPropertyValue(animation.value)
                        continue
                    }
                    animation.lastFrameTime = frameTime
                    val durationScale = SpringValueAnimation.getAnimationHandler().durationScale
                    // A duration scale of 0 gives Int.MAX_VALUE ms instead of a division by zero.
                    // Otherwise elapsed time is divided by the scale: 16 ms at scale 0.5 gives 32,
                    // and at 2.0 gives 8.
                    val deltaT = if (durationScale == 0.0f) {
                        2147483647L
                    } else {
                        ((frameTime - lastFrameTime) / durationScale).toLong()
                    }
                    val pendingPosition = animation.pendingPosition
                    val finished: Boolean
                    // An end request skips the physics step. The animation jumps to the final
                    // position, with any pending position applied first, and velocity becomes 0.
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
                            // A pending target is applied mid-step. The first half moves toward
                            // the old final position and the second half toward the new one. With
                            // deltaT 33 each half is 16, because integer division drops 1 ms.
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
                        // Clamped to [minValue, maxValue] before the at-rest test.
                        animation.value = Math.max(animation.value, animation.minValue)
                        animation.value = Math.min(animation.value, animation.maxValue)
                        val clampedValue = animation.value
                        val currentVelocity = animation.velocity
                        val currentSpring = animation.spring
                        // The animation is at rest only when |velocity| is below velocityThreshold
                        // and the distance to the final position is below valueThreshold. It then
                        // snaps exactly to the final position.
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
                    // Clamped again because the snapped final position can lie outside the range.
                    animation.value = Math.min(animation.value, animation.maxValue)
                    animation.value = Math.max(animation.value, animation.minValue)
                    animation.setPropertyValue(animation.value)
                    if (finished) {
                        val endListeners = animation.endListeners
                        animation.running = false
                        val animationHandler = SpringValueAnimation.getAnimationHandler()
                        animationHandler.delayedStartTimes.remove(animation)
                        val handlerCallbacks = animationHandler.callbacks
                        // The slot is nulled rather than removed, since the outer loop is still
                        // walking this list.
                        val indexOf = handlerCallbacks.indexOf(animation)
                        if (indexOf >= 0) {
                            handlerCallbacks.set(indexOf, null)
                            animationHandler.listDirty = true
                        }
                        // Resetting to 0 makes a restarted animation take the first-frame path.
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
                                // An end value below 1.0 means the seek stopped short. The
                                // transition is moved to its total duration, the start state is
                                // restored, its animators are cleared, and the saved clone parent
                                // gets ON_END with true. At 1.0 or above, the transition itself
                                // gets ON_END with false.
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
                        // Null listener entries are removed in reverse so that each removal shifts
                        // no index still to be visited.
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
                    // animations remain.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.durationScaleListener.unregister()
                    }
                    handler.listDirty = false
                }
                // The next frame is requested only while animations remain, so the frame loop
                // stops by itself when the list empties.
                if (callbacks.size > 0) {
                    val scheduler = handler.scheduler
                    val frameRunnable = handler.frameRunnable
                    (scheduler.choreographer as Choreographer).postFrameCallback(FrameCallbackAdapter(frameRunnable))
                }
                return
            }
            4 -> {
                val fragment = target as AppCalendarTabsFragment
                // Any earlier popup is dismissed and cleared first, so at most one is shown.
                val currentPopup = fragment.notificationsPopup
                if (currentPopup != null) {
                    currentPopup.dismiss()
                }
                fragment.notificationsPopup = null
                val binding = fragment.binding
                // Without a binding, nothing is shown.
                if (binding != null) {
                    val context = (binding.rootView as CoordinatorLayout).context
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.popup_app_calendar_notifications, null, false)
                    // missingId follows the first required child not yet found, checked in the
                    // order close, message, pointer, text. It names the view in the error below.
                    var missingId = R.id.close
                    val closeButton: ImageView? = ViewBindingUtils.findChildViewById(view, R.id.close)
                    if (closeButton != null) {
                        missingId = R.id.message
                        if (ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.message) != null) {
                            missingId = R.id.pointer
                            if (ViewBindingUtils.findChildViewById<View>(view, R.id.pointer) != null) {
                                missingId = R.id.text
                                if (ViewBindingUtils.findChildViewById<TextView>(view, R.id.text) != null) {
                                    val layout = view as ConstraintLayout
                                    val window = PopupWindow(context)
                                    window.contentView = layout
                                    // ColorDrawable(0) is fully transparent. -1 and -2 are
                                    // MATCH_PARENT and WRAP_CONTENT.
                                    window.setBackgroundDrawable(ColorDrawable(0))
                                    window.width = -1
                                    window.height = -2
                                    window.isOutsideTouchable = true
                                    val contentView = window.contentView
                                    if (contentView != null) {
                                        contentView.setOnClickListener(DismissClickListener(window, 0))
                                    }
                                    closeButton.setOnClickListener(DismissClickListener(window, 1))
                                    window.setOnDismissListener(PopupDismissListener(fragment))
                                    try {
                                        val toolbar = (binding.toolbarBinding as ToolbarBinding).toolbar as Toolbar
                                        // Shown under the toolbar, shifted up by 12 dp. The popup
                                        // is stored only after it is shown. On failure it is
                                        // dismissed and logged, and the field stays null.
                                        window.showAsDropDown(toolbar, 0, CommonUtils2.dpToPx(-12, context))
                                        fragment.notificationsPopup = window
                                        return
                                    } catch (e: Throwable) {
                                        window.dismiss()
                                        ErrorLogger.logError("AppCalendarTabs", e, LogMessageProvider(4))
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required child view is absent from the inflated layout.
                    BindingErrors.missingView(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                return
            }
            5 -> {
                (target as BannerAdFragment).onScrollChanged()
                return
            }
            6 -> {
                DeferredAction.execute(target as DeferredAction)
                return
            }
            7 -> {
                val activity = target as BumpiesActivity
                (activity.binding.tabLayout as TabLayout).setSelectedTabIndicator(null)
                activity.selectTab((activity.binding.viewPager as ViewPager2).currentItem)
                return
            }
            8 -> {
                (target as CarouselLayoutManager).requestLayout()
                return
            }
            9 -> {
                val view = target as CenterControlsView
                val state = view.Q
                if (state == PlayerState.ERROR || state == PlayerState.DISCONNECTED) {
                    // 8 is View.GONE, applied only in the error and disconnected states.
                    view.I.setVisibility(8)
                }
                return
            }
            10 -> {
                ChatActivity.z(target as ChatActivity)
                return
            }
            11 -> {
                (target as SwitchableState).setActive(true)
                return
            }
            12 -> {
                ClosingFuture.a(target as AutoCloseable)
                return
            }
            13 -> {
                (target as MenuHostActivity).invalidateMenu()
                return
            }
            14 -> {
                val holder = target as RunnableHolder
                val pending = holder.pendingRunnable
                if (pending != null) {
                    // Cleared only after it runs, so if run() throws, the runnable stays set.
                    pending.run()
                    holder.pendingRunnable = null
                }
                return
            }
            15 -> {
                PendingUpdate.apply(target as PendingUpdate)
                return
            }
            16 -> {
                DTBInterstitialActivity.a(target as DTBInterstitialActivity)
                return
            }
            17 -> {
                DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
                return
            }
            18 -> {
                DTBMetricsProcessor.b(target as DTBMetricsProcessor)
                return
            }
            19 -> {
                DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
                return
            }
            20 -> {
                DefaultAudioSink.b(target as DefaultAudioSink)
                return
            }
            21 -> {
                DefaultPreloadManager.h(target as DefaultPreloadManager)
                return
            }
            22 -> {
                val element = (target as Ref.ObjectRef<*>).element as Function0<*>?
                if (element != null) {
                    element.invoke()
                }
                return
            }
            23 -> {
                ListDispatcher.dispatch(4, target as ArrayList<*>)
                return
            }
            24 -> {
                val effect = target as androidx.fragment.app.g
                if (androidx.fragment.app.y.M(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // Completes the effect on every operation it holds.
                val iterator = effect.c.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as TransitionEffectInfo).operation.completeEffect(effect)
                }
                return
            }
            25 -> {
                val bar = target as DefaultTimeBar
                bar.d(false)
                return
            }
            26 -> {
                val delegate = target as DropdownMenuDelegate
                val popupShowing = delegate.autoCompleteTextView.isPopupShowing
                // The end icon and the stored flag both follow the dropdown's actual popup state.
                delegate.setEndIconChecked(popupShowing)
                delegate.popupShowing = popupShowing
                return
            }
            27 -> {
                val processor = target as EmissionProcessor
                val emitting = processor.emitting
                // compareAndSet lets only one emission start at a time. The flag is reset only on
                // failure, so a later run can retry. On success it is left set here.
                if (emitting.compareAndSet(false, true)) {
                    try {
                        processor.prepareEmission()
                        processor.emit(processor.latestState.get())
                    } catch (e: Throwable) {
                        emitting.set(false)
                        FormattedLog.log(processor.tag, "Received error during emission process: %s", e)
                    }
                }
                return
            }
            28 -> {
                Failable.e(target as FailableRunnable<*>)
                return
            }
            else -> {
                val loader = target as FontMetadataLoader
                // Exits early when there is no callback to report to.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                val error: Throwable
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code is treated as a failure. It is thrown so that the
                    // catch below reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        // Every beginSection has its endSection in a finally block, so trace
                        // sections stay paired even when loading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(TraceSections.truncateName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceHelper.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.mmap(loader.context, fontInfo.uri)
                        // A null mapped buffer or typeface is turned into an error.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is re-read under the lock because it can be cleared while
                    // loading runs. It is invoked while the lock is held.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onLoaded(metadataRepo)
                        }
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp()
                    return
                } catch (e: Throwable) {
                    error = e
                }
                synchronized(loader.lock) {
                    val callback = loader.callback
                    if (callback != null) {
                        callback.onFailed(error)
                    }
                }
                loader.cleanUp()
                return
            }
        }
    }
}
