/*
 * Resumes a suspended SuspendingExecutor.execute call: each resumption stores the result, sets the
 * sign bit of label and re-enters execute with this continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeContinuation11(
    val owner: SuspendingExecutor,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
