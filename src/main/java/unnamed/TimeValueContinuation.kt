// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TimeValueContinuation(
    @JvmField val owner: TimeValue,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    /**
     * On resumption the result is stored, label gets its top bit set with its low bits kept, and
     * emit runs again with a null value and this object.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
