/*
 * Keeps the suspended state of SnapshotFetcher.fetchSnapshot; each resume stores the result, sets
 * label's sign bit without touching its lower bits, and calls fetchSnapshot(0L, this) again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelayedContinuation4(@JvmField val owner: SnapshotFetcher, impl: ContinuationImpl) : ContinuationImpl(impl) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.fetchSnapshot(0L, this)
    }
}
