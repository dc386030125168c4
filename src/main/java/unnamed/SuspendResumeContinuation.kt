@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [CaseDispatcher.invoke]: keeps the resume result and label, then re-enters it. */
class SuspendResumeContinuation(val owner: CaseDispatcher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit on the label before re-entering invoke, the usual marker for a resumed
        // coroutine call.
        label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
