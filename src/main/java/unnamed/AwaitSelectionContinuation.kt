/*
 * Resumes awaitSelection on SelectionLambda. It stores the incoming result, sets label's top bit,
 * and calls awaitSelection again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitSelectionContinuation(
    val owner: SelectionLambda,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.owner.awaitSelection(null, this)
    }
}
