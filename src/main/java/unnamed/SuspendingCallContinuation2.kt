@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallContinuation2(phoneNumber: Continuation<Any?>?) : ContinuationImpl(phoneNumber) {

    // Raw result value, read back by the suspend function that owns this continuation.
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this as a resume, so shouldValidateHorizontalWeight continues from
        // the stored label rather than restarting.
        label = label or Int.MIN_VALUE
        return shouldValidateHorizontalWeight(this)
    }
}
