/*
 * Starts a unit of background work on the given executor and returns at once with an operation
 * result that tracks its state in two forms. One is a live value that begins as in progress; the
 * other is a future. launchOperation links a completer to its future, passes the work, label,
 * tracer and both state holders to a single task on the executor, and returns the live value and
 * the future together.
 */
@file:JvmName("WorkOperationLauncher")

package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.leanback.transition.FadeAndShortSlide
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.stats.WakeLock
import com.localytics.androidx.Localytics
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONException
import org.json.JSONObject

/*
 * Runs a background work operation on the task executor, tracing it, and reports its state as an
 * operation result. This was merged into AppUtils.kt.
 */

fun launchOperation(
    tracer: TraceRecorder,
    label: String,
    executor: TaskExecutor,
    block: () -> Unit
): OperationResult {
    val liveData = StateLiveData(OperationResult.IN_PROGRESS)
    val completer = FutureCompleter()
    completer.cancellationFuture = PendingFuture()
    val future = CompleterFuture(completer)
    completer.future = future
    completer.tag = OperationLauncher::class.java
    try {
        executor.execute(LaunchOperationTask(tracer, label, block, liveData, completer, 2))
        // Reached only when the executor accepted the task without throwing.
        completer.tag = Unit
    } catch (e: Exception) {
        // If the executor refuses the task, the future fails with that exception and the live
        // value stays in progress.
        future.delegate.setException(e)
    }
    return OperationResult(liveData, future)
}

