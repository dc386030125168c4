/*
 * Keeps the suspended state of CaseDispatcher.invoke. On resume it stores the result, sets label's
 * top bit to mark the resume, and calls invoke again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DispatcherInvokeContinuation(val owner: CaseDispatcher, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
