/*
 * Stores the result that a suspended FlowStep2 call resumes with, sets the sign bit of label, and
 * then calls the owner's invoke again with itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation5(
    val owner: FlowStep2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = (label or Int.MIN_VALUE)
        return owner.invoke(null, this)
    }
}
