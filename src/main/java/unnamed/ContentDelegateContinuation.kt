/*
 * Keeps ContentRepository.emit's state across suspension: invokeSuspend saves the resumed value,
 * marks label and calls emit again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class ContentDelegateContinuation(val owner: ContentRepository, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var index: Int = 0
    var scope: FlowCollector<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // ORing Int.MIN_VALUE sets only the sign bit, leaving the lower bits of label as they
        // were.
        this.label = this.label or Int.MIN_VALUE
        return this@ContentDelegateContinuation.owner.emit(null, this)
    }
}
