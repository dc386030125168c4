/*
 * Holds the suspended state of SyncRepository2.sync in result and label; invokeSuspend stores the
 * resumed value and calls sync again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation8(
    @JvmField val owner: SyncRepository2,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(param: Result<Any?>): Any? {
        this.result = param.value
        // The sign bit tells sync it is being resumed with this object.
        label = label or Int.MIN_VALUE
        return owner.sync(0L, null, this)
    }
}
