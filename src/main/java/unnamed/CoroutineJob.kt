/*
 * Declares a job handle that sits in a coroutine context as an element and offers start, join,
 * cancel, state checks, completion callbacks and child attachment; the callback and child calls
 * each return a Releasable2 handle.
 */
package unnamed


import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface CoroutineJob : CoroutineContext.Element {

    suspend fun join()
    /**
     * The cause defaults to null, so cancel() may be called with no argument.
     */
    fun cancel(cause: CancellationException? = null)

    fun start(): Boolean

    val isActive: Boolean
    val isCancelled: Boolean
    fun getCancellationException(): CancellationException

    fun invokeOnCompletion(handler: (Throwable?) -> Unit): Releasable2
    fun invokeOnCompletionWithOptions(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): Releasable2

    /** Attaches a child job; the returned handle detaches it. */
    fun attachChild(child: CoroutineJob): Releasable2

}
