/*
 * Continuation frame for a suspend path in CaseDispatcher. On resume it unwraps the Result's value
 * into result, sets label's sign bit and calls parent.invoke again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuationPrimary(val parent: CaseDispatcher, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return parent.invoke(null, this)
    }
}
