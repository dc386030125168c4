/*
 * A continuation that records a result and resumes by calling back into its CaseDispatcher owner.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationOfIp(
    val owner: CaseDispatcher,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit and keeps the low bits: label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
