@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption point of DelayedLoader.load: keeps the resumed value and flags the label before re-entering it.
class DelayContinuation3(
    @JvmField val owner: DelayedLoader,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resume, so load continues from this frame's saved label instead of
        // starting fresh.
        label = label or Int.MIN_VALUE
        return owner.load(0L, this)
    }
}
