package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The block behind a [DeferredCallTask] and the jobs that run it: [deliver] runs [block] in
 * [quaternary] while the LiveData is observed, [drain] is the pending cancel after it stops being
 * observed, and [onDone] runs once the block has completed.
 */
class DeferredBlockRunner<T>(
    @JvmField val quaternary: CoroutineScope,
    @JvmField val block: suspend (DeferredCallTask<T>) -> Unit,
    @JvmField val onDone: () -> Unit,
) {
    @JvmField
    var drain: Job? = null

    @JvmField
    var deliver: Job? = null
}
