/*
 * An event loop that is also a Loader, whose after suspends until awaitResult returns the loop's
 * result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class SuspendingHandler(
    context: CoroutineContext,
    applyImmediately: Boolean,
) : BlockingEventLoop(context, applyImmediately), Loader {
    override suspend fun after(): Any? = awaitResult()
}
