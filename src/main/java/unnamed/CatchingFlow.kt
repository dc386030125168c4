package unnamed

import kotlin.coroutines.coroutineContext

class CatchingFlow<T>(
    val upstream: rx3<T>,
    val transform: suspend tx3<T>.(cause: Throwable?) -> Unit
) : rx3<T> {
    override suspend fun a(collector: tx3<T>) {
        try {
            // A failing upstream runs the action with its cause, and the error is then rethrown. A
            // normal finish runs it with null.
            upstream.a(collector)
        } catch (e: Throwable) {
            // Run the action with the failure, then rethrow it
            jy3.a(ct9(e), transform, e)
            throw e
        }
        // Upstream completed: run the action with no cause
        val safeCollector = xb8(collector, coroutineContext)
        // The wrapping collector is released even when the action throws.
        try {
            safeCollector.transform(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
