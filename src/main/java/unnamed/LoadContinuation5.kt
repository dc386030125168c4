/*
 * Keeps the suspended state of the owner's emit call, including a MediaFile held across the
 * suspension, and on resumption calls emit again with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

final class LoadContinuation5(
    val owner: Repository2,
    continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    var mediaFile: MediaFile? = null
    override
    fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
