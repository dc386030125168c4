@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for a suspending call into [owner]; the sign bit of [label] marks a resumed call.
 */
class GatedContinuation(val owner: CaseDispatcher, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // Sets the sign bit before re-entering dispatch so the call resumes from the stored label
        // and result.
        return owner.dispatch(null, this)
    }
}
