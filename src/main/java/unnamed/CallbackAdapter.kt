package unnamed


import androidx.media3.common.util.ParsableByteArray
import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.view.View

import androidx.core.view.updatePadding
import androidx.media3.exoplayer.text.TextOutput

import com.fenvetix.pregbaby.appwidget.tool.ToolWidgetConfigActivity
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseImagePickerActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import im.crisp.client.internal.ui.views.CrispSegmentedButton
import im.crisp.client.internal.v.k
import im.crisp.client.internal.v.o

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

// One adapter for several callbacks; kind selects the behaviour for target
class CallbackAdapter(val target: Any, val kind: Int)
    : WindowInsetsListener,
    GuardedAction,
    TimedCallback,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    EventListener.Factory,
    TextOutput,
    CrispSegmentedButton.a {

    /**
     * The task result is ignored. This only counts down the latch so a waiting thread can proceed,
     * and it yields null as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * Each kind casts target to a different type, so a kind paired with the wrong target throws
     * ClassCastException. The top value goes to the header or toolbar and the bottom value to the
     * scrolling content. Every branch returns WindowInsetsCompat.CONSUMED rather than the
     * incoming insets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when(kind) {
            0 -> {
                val activity = target as TimelapseCreateActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.header.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            1 -> {
                val activity = target as TimelapseImagePickerActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            2 -> {
                val activity = target as TimelapsePreviewActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.playerView.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val activity = target as ToolWidgetConfigActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                return WindowInsetsCompat.CONSUMED
            }

            4 -> {
                val binding = target as ActivityToolsArticlesBinding
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.toolbar.updatePadding(top = it.top)
                binding.pager.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            5 -> {
                val activity = target as ToolsSplitterActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            7 -> {
                val activity = target as UserConsentHardStopActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.header.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            11 -> {
                val activity = target as WebViewActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.refreshLayout.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            12 -> {
                val binding = target as BindingRef
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            13 -> {
                val binding = target as LayoutBinding3
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            14 -> {
                val binding = target as ContainerBinding
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val binding = target as ContainerBinding
                val it = insets.a.h(2)
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * With no holder, or with captions off, null is posted instead of the cue data. Listeners
     * still receive every cue group either way.
     */
    override fun onCues(cueGroup: CueGroup) {
        val obj = target as PlayerController
        val mainHandler = obj.mainHandler
        val playerHolder = obj.playerHolder
        if (playerHolder != null && playerHolder.captionsEnabled) {
            val data = cueGroup.a
            mainHandler.post(DispatchTask(10, obj, data))

        } else {
            mainHandler.post(DispatchTask(10, obj, null))
        }
        val dispatcher = obj.dispatcher
        if (dispatcher != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // during dispatch don't disturb this loop.
            val listeners = dispatcher.listeners as CopyOnWriteArrayList<*>
            for(i in listeners) {
                (i as PlaybackPresenter).onCuesReceived(cueGroup)
            }
        }
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

    override fun consume(timestamp: Long, data: ParsableByteArray) {
        OggFileReader.consume(timestamp, data, (target as EventHolder2).samples)
    }

    override fun a(i: Int) {
        when(kind) {
            25 -> {
                val it = target as k
                k.a0(it, i)
            }
            else -> {
                val it = target as o
                o.Z(it, i)
            }
        }
    }

    /**
     * This runs on completion whether the task succeeded or not. cancel(false) leaves an already
     * running future uninterrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            10 -> {
                val it = target as Intent
                AppUtils.releaseWakeLock(it)
            }
            16 -> {
                val it = target as TaskCompletionHolder
                it.source.trySetResult(null)
            }
            else -> {
                val it = target as ScheduledFuture<*>
                it.cancel(false)
            }
        }

    }

    /**
     * For kind 6, the delete and the timestamp update share one transaction. endTransaction in
     * finally rolls both back unless setTransactionSuccessful was reached, so neither applies
     * alone.
     */
    override fun execute() : Any? {
        when(kind) {
            6 -> {
                val dbHolder = target as DatabaseHolder
                val logEvents = dbHolder.logStorage as LogEventStore
                val writableDatabase = logEvents.openDatabase()
                writableDatabase.beginTransaction()
                try {
                    writableDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                    writableDatabase.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + logEvents.clock.now()
                    ).execute()

                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
                return null
            }
            else -> {
                // Any other kind schedules an upload for every handle this query returns.
                val initializer = target as UploadInitializer
                for (handle in (initializer.store as LogEventStore).query(NotOp { it.encrypted })) {
                    (initializer.scheduler as UploadScheduler).schedule(handle, 1, false)
                }
                return null
            }
        }
    }


}
