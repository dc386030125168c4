/*
 * Resumption state for ContentRepository.emit: invokeSuspend stores the incoming value in result,
 * ORs the sign bit into label and re-enters emit with null and this object as its continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class ContentSuspendContinuation(val owner: ContentRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var savedIndex: Int = 0
    var scope: FlowCollector<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this@ContentSuspendContinuation.owner.emit(null, this)
    }
}
