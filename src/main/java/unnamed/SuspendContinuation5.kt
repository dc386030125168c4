/*
 * Holds the resume state of EmailValidator.validateEmail, the last result and a label, and
 * re-enters validateEmail with itself when the coroutine resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [EmailValidator.validateEmail].
 */
class SuspendContinuation5(
    @JvmField val validator: EmailValidator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is stored before re-entry so validateEmail can read the resumed value from
        // this object.
        this.result = result
        // Sign bit marks the call as resumed.
        label = label or Int.MIN_VALUE
        return validator.validateEmail(null, this)
    }
}
