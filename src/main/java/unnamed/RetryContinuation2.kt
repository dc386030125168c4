/*
 * Continuation for ScanCollector.emit, holding the owner, result and shared reference across a
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class RetryContinuation2(
    @JvmField val owner: ScanCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var sourceOwner: ScanCollector? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var resultRef: Ref.ObjectRef<*>? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Result's internal value is kept as it is, so a failure is stored wrapped rather than
        // thrown here.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
