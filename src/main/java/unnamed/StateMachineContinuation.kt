/*
 * Lets a suspended StateMachine.invoke call be resumed; the suppressions allow subclassing the
 * standard library's internal ContinuationImpl, and result and label stay on this object between
 * resumptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes StateMachine.invoke with the stored result, marking the label as resumed.
class StateMachineContinuation(
    val owner: StateMachine,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits, so label 2 becomes Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (StateMachine::invoke as (StateMachine, Any?, Continuation<Any?>) -> Any?)(owner, null, this)
    }
}
