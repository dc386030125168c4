/*
 * Suspends until a ListenableFuture completes and yields its value. A future that is already
 * finished is read at once; otherwise a ContinuationResumer listener on a direct executor resumes
 * the coroutine. Cancelling that coroutine passes the future to the FutureCanceller.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

val logTag = LogFactory.tag("WorkerWrapper")

suspend fun ListenableFuture<*>.awaitFuture(canceller: FutureCanceller): Any? {
    // Short-circuit when the future is already done, before setting up the coroutine machinery.
    try {
        if (isDone) {
            var switchedForInterrupt = false
            try {
                while (true) {
                    try {
                        return get()
                    } catch (e: InterruptedException) {
                        switchedForInterrupt = true
                    }
                }
            } finally {
                // Restores the interrupt flag that the retry loop swallowed, so callers still see
                // the interrupt.
                if (switchedForInterrupt) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        // Rethrows the underlying failure instead of the ExecutionException wrapper.
        throw e.cause!!
    }

    return suspendCancellableCoroutine<Any?> { continuation ->
        this.addListener(
            ContinuationResumer(this, continuation),
            DirectExecutor.INSTANCE
        )
        continuation.invokeOnCancellation { canceller.cancel(this) }
    }
}
