@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation4(
    val owner: ContinuationHost,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var name: String? = null
    var result: Any? = null
    var flags = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The owner reads this stored result once handle re-enters it.
        this.result = result
        // Flag the resume so the owner continues from its saved state
        flags = flags or Int.MIN_VALUE
        return owner.handle(null, this)
    }
}
