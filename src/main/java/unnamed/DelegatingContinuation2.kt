/*
 * Resumption frame for ChecklistRepository.fetch. On resume, invokeSuspend stores the Result, sets
 * the high bit of label and calls fetch again, passing this frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation2(
    val repository: ChecklistRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return repository.fetch(null, this)
    }
}
