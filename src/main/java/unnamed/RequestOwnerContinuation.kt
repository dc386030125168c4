/*
 * Holds the suspended state of RequestOwner.request: on resumption it stores the result, sets
 * label's sign bit and calls request again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestOwnerContinuation(val owner: RequestOwner, completion: ContinuationImpl?) : ContinuationImpl(
    completion
) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.request(null, this)
    }
}
