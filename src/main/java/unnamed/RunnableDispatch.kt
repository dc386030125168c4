/*
 * Packs many unrelated posted actions into one Runnable: kind selects a branch, target is cast to
 * the type that branch expects, and run performs that one action. Most branches forward a single
 * call to the target. The longer ones guard a sink write with a semaphore, attach a ready media
 * controller to the lullaby screen, pass network type changes to a bandwidth meter, emit process
 * pause and stop events, launch a coroutine once, and scroll a list to its top. A target of the
 * wrong type throws ClassCastException when run.
 */
package unnamed

import androidx.media3.exoplayer.MetadataRetriever
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.source.preload.PreCacheHelper
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.ui.nav.home.NativeAdFragment
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.google.android.material.button.MaterialButton
import com.google.common.util.concurrent.Futures
import com.microsoft.clarity.g.S
import com.microsoft.clarity.i.P
import java.io.ByteArrayInputStream
import java.util.ArrayList
import java.util.concurrent.Future
import org.apache.commons.lang3.Functions

// Runs one of several posted actions on [target], chosen by [kind].
class RunnableDispatch(
    val target: Any?,
    val kind: Int
) : Runnable
{
    
    override fun run() {
        // Kinds 0 through 28 have their own branches, and every other value, negatives included,
        // goes to the ScheduledJob branch.
        when (kind) {
            0 -> {
                for (entry in (target as androidx.fragment.app.y).o) {
                }
            }
            1 -> {
                Functions.l(target as Functions.FailableRunnable<*>)
            }
            2 -> {
                Futures.b(target as Future<*>)
            }
            3 -> {
                (target as HlsSampleStreamWrapper.Callback).onPrepared()
            }
            // Only this branch accepts a null target; the safe call then skips cancel.
            4 -> {
                (target as CoroutineJob?)?.cancel(null)
            }
            5 -> {
                StreamHelper.close(target as ByteArrayInputStream)
            }
            6 -> {
                val session = this.target as LockedSession
                val semaphore = session.semaphore
                val sink = session.sink
                // With no sink, the source is never read and the semaphore is never touched.
                if (sink != null) {
                    // acquired becomes true only after acquire returns, so the finally block
                    // releases only a permit this runnable actually holds.
                    var acquired = false
                    try {
                        semaphore.acquire()
                        acquired = true
                        // The source is read only while the permit is held, so the read and write
                        // happen under the semaphore as one step.
                        sink.write(session.source.read())
                    } catch (e: InterruptedException) {
                        // An interrupt while waiting for the permit restores the thread's
                        // interrupt flag, and the write is skipped.
                        Thread.currentThread().interrupt()
                    } finally {
                        if (acquired) semaphore.release()
                    }
                }
            }
            7 -> {
                (target as PollableTask).poll()
            }
            8 -> {
                val activity = this.target as LullabyActivity
                val controllerIfReady = activity.getControllerIfReady()
                // When the controller is not ready, nothing is attached, and this branch does not
                // retry.
                if (controllerIfReady != null) {
                    activity.playerView?.player = controllerIfReady
                    val view = activity.playerView
                    if (view != null) {
                        view.h(view.g())
                    }
                    controllerIfReady.addListener(activity.playerListener)
                    val mediaItemCount = controllerIfReady.mediaItemCount
                    // Copies every media item by index into a list sized to the count, so a
                    // controller with 3 items gives indices 0, 1 and 2.
                    val list = ArrayList<PlayerMediaItem>(mediaItemCount)
                    for (i in 0 until mediaItemCount) {
                        list.add(controllerIfReady.getMediaItemAt(i))
                    }
                    val adapter = activity.adapter
                    if (adapter != null) {
                        // The current media id is set on the adapter before the new list is
                        // submitted.
                        adapter.currentMediaId = controllerIfReady.currentMediaItem?.mediaId
                        adapter.submitList(list, null)
                    }
                }
            }
            9 -> {
                TaskScheduler.PendingTask.execute(target as TaskScheduler.PendingTask)
            }
            10 -> {
                MaterialButton.a(target as MaterialButton)
            }
            11 -> {
                val presenter = (target as com.google.android.material.timepicker.e).L
                if (presenter is com.google.android.material.timepicker.h) {
                    presenter.d()
                }
            }
            12 -> {
                (target as AudioPlayer).release()
            }
            13 -> {
                synchronized((target as LockHolder).lock) {
                }
            }
            14 -> {
                MetadataRetriever.g(target as MetadataRetriever)
            }
            15 -> {
                (target as NativeAdFragment).onScrollChanged()
            }
            16 -> {
                val notification = target as NetworkTypeNotification
                val listener = notification.listenerRef.get() as BandwidthListenerRef?
                if (listener != null) {
                    val networkType = notification.observer.networkType()
                    val listenerKind = listener.kind
                    val meter = listener.meter
                    // Listener kind 0 sends the network type to a DefaultBandwidthMeter, and any
                    // other kind treats the meter as an ExperimentalBandwidthMeter.
                    when (listenerKind) {
                        0 -> DefaultBandwidthMeter.a(meter as DefaultBandwidthMeter, networkType)
else -> ExperimentalBandwidthMeter.a(meter as ExperimentalBandwidthMeter, networkType)
                    }
                }
            }
            17 -> {
                (target as DialogWithActions).performAction()
            }
            18 -> {
                PostedTask.execute(target as PostedTask)
            }
            19 -> {
                P.a(target as P)
            }
            20 -> {
                PlaybackVideoGraphWrapper.b(target as PlaybackVideoGraphWrapper)
            }
            21 -> {
                val view = target as PlayerControlView
                view.s()
            }
            22 -> {
                (target as PlayerView).invalidate()
            }
            23 -> {
                PreCacheHelper.a(target as PreCacheHelper)
            }
            24 -> {
                val tracker = target as ProcessLifecycleTracker
                val registry = tracker.registry
                // Pause is sent only when no activity is resumed, and pauseSent records it so that
                // stop follows only after a pause. For example, resumedCount 0 with startedCount 0
                // emits ON_PAUSE then ON_STOP, while resumedCount 0 with startedCount 1 emits only
                // ON_PAUSE.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                // Stop needs a pause recorded earlier in this run or in an earlier one, as well as
                // zero started activities.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    tracker.stopSent = true
                }
            }
            25 -> {
                (target as ResourceReleaser).release()
            }
            26 -> {
                val controller = target as LaunchOnceController
                // hasPending is read before the flag is checked. compareAndSet runs first in the
                // condition, so launched becomes true even when nothing is pending, and the
                // coroutine is launched only by the first run that finds pending work.
                val hasPending = controller.pendingCount > 0
                if (controller.launched.compareAndSet(false, true) && hasPending) {
                    val scope = controller.scopeProvider.coroutineScope
                    CoroutineLauncher.launch(scope, controller.launchContext, null, BuildersLambdaLambda(controller, null, 0), 2)
                }
            }
            27 -> {
                S.a(target as S)
            }
            28 -> {
                val screen = target as ListScreenViews
                screen.appBarLayout.setExpanded(true)
                val recyclerView = screen.recyclerView
                recyclerView.w0()
                val layoutManager = recyclerView.layoutManager
                // Only a LinearLayoutManager is moved to position 0 with offset 0, and other
                // layout managers keep their position.
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(0, 0 )
                }
            }
else -> { 
            (target as ScheduledJob).execute()
        }
        }
    }
}
