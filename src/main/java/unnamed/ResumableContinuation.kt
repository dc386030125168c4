/*
 * Resumption frame for SyncRepository2.sync. invokeSuspend keeps the raw result, sets the high bit
 * of label and re-enters sync with this frame.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation(val repository: SyncRepository2, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return repository.sync(null, this)
    }
}
