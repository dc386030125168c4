/*
 * Holds the resume point of SyncManager.sync and carries a request slot; on resumption it stores
 * the outcome and re-enters sync.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation3(
    @JvmField val owner: SyncManager,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    @JvmField var request: SyncRequest? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets label's sign bit before calling sync with this object.
        label = label or Int.MIN_VALUE
        return owner.sync(null, this)
    }
}
