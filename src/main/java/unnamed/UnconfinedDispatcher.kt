package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The unconfined dispatcher: [isDispatchNeeded] is false for it (see [Dispatcher]), so continuations
 * resume in the calling thread; a block handed to [dispatch] runs there at once.
 */
object UnconfinedDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    override fun toString(): String = "Dispatchers.Unconfined"
}
