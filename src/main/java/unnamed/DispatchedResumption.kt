/*
 * Resumes a continuation with a Result. A DispatchedContinuation goes to its dispatcher when the
 * dispatcher asks for a dispatch. It is queued on the thread's event loop when an unconfined loop
 * is already active there. Otherwise it is resumed in place with its thread-context elements
 * installed, and queued unconfined events are drained afterwards. Any other continuation is
 * resumed directly. The two Safely helpers turn a dispatcher failure into DispatchException
 * carrying the dispatcher and context.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.media3.common.util.GlUtil.GlException
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.google.firebase.components.DependencyCycleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchException
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.Pair
import kotlin.Result
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.text.StringsKt
import kotlin.time.Duration
import kotlin.time.DurationKt
import kotlin.time.DurationUnit
import java.lang.reflect.Array as ReflectArray

/**
 * Resumes a continuation through its dispatcher when it is a dispatched one (dispatching when the
 * dispatcher asks for it, else running it in place), as coroutines' cancellable start does. These
 * helpers were merged into AppHelpers.
 */
internal object DispatchedResumption {

    fun resumeWithDispatch(result: Result<Any?>, continuation: Continuation<Any?>) {
        if (continuation is DispatchedContinuation) {
            val continuationWrapper = continuation as DispatchedContinuation
            val dispatcher = continuationWrapper.dispatcher
            val originalContinuation = continuationWrapper.continuation
            val error = result.exceptionOrNull()
            // Success keeps the plain value and failure becomes CompletedExceptionally, which is
            // the form stored in _state for the wrapper to resume from when it runs.
            val state = if (error == null) result.getOrNull() else CompletedExceptionally(error, false)
            if (DispatchedResumption.isDispatchNeededSafely(dispatcher, originalContinuation.context)) {
                continuationWrapper._state = state
                continuationWrapper.resumeMode = 1
                // State and mode are set before the dispatch because the dispatcher may run the
                // wrapper at once.
                DispatchedResumption.dispatchSafely(dispatcher, originalContinuation.context, continuationWrapper)
                return
            }
            val eventLoop: EventLoop = ThreadLocalEventLoop.eventLoop
            // An unconfined loop is already running on this thread: queue instead of resuming in place
            if (eventLoop.useCount >= 4294967296L) {
                continuationWrapper._state = state
                continuationWrapper.resumeMode = 1
                eventLoop.dispatchUnconfined(continuationWrapper)
                return
            }
            // Every exit below decrements this again, either at the end or just before a throwable
            // from handleFatalException escapes.
            eventLoop.incrementUseCount(true)
            try {
                // A context with no job counts as active. An inactive job drops the given result,
                // and the wrapper is resumed with that job's cancellation exception instead.
                val job = originalContinuation.context[JobKey.KEY] as Subscription?
                if (job == null || job.isActive) {
                    val contextValue = continuationWrapper.countOrElement
                    val previousContext = originalContinuation.context
                    // NO_THREAD_ELEMENTS means nothing was installed, so no scope is created and
                    // the restore in finally runs unconditionally.
                    val updatedContext = ThreadContext.updateThreadContext(previousContext, contextValue)
                    var updateResult: ThreadContextScope? = null
                    if (updatedContext !== ThreadContext.NO_THREAD_ELEMENTS) {
                        updateResult = CoroutineContextsKt.updateThreadLocals(originalContinuation, previousContext, updatedContext)
                    }
                    try {
                        originalContinuation.resumeWith(result)
                    } finally {
                        // The previous thread context is restored after resumeWith returns or
                        // throws, unless a scope exists and its clearThreadContext returns false.
                        if (updateResult == null || updateResult.clearThreadContext()) {
                            ThreadContext.restoreThreadContext(previousContext, updatedContext)
                        }
                    }
                } else {
                    continuationWrapper.resumeWith(Result.failure(job.getCancellationException()))
                }
                // Runs queued unconfined events until processUnconfinedEvent returns false, so
                // work queued during the resume finishes while this loop still counts as in use.
                do {
                } while (eventLoop.processUnconfinedEvent())
            } catch (thrown: Throwable) {
                // A throwable from resuming or draining is passed to handleFatalException and not
                // rethrown. Only a throwable from that call itself propagates.
                try {
                    continuationWrapper.handleFatalException(thrown)
                } catch (cleanupThrow: Throwable) {
                    eventLoop.decrementUseCount(true)
                    throw cleanupThrow
                }
            }
            eventLoop.decrementUseCount(true)
            return
        }
        // This is not a dispatched continuation, so it is resumed on the calling thread with the
        // Result unchanged.
        continuation.resumeWith(result)
    }

    fun dispatchSafely(dispatcher: CoroutineDispatcher, context: CoroutineContext, runnable: Runnable) {
        try {
            dispatcher.dispatch(context, runnable)
        } catch (ex: Throwable) {
            // Any throwable from dispatch, including unchecked ones, is rethrown wrapped together
            // with the dispatcher and context.
            throw DispatchException(ex, dispatcher, context)
        }
    }

    fun isDispatchNeededSafely(dispatcher: CoroutineDispatcher, context: CoroutineContext): Boolean {
        return try {
            dispatcher.isDispatchNeeded(context)
        } catch (ex: Throwable) {
            // Same wrapping as dispatchSafely, applied to the dispatch-needed query.
            throw DispatchException(ex, dispatcher, context)
        }
    }

}
