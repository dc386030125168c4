/*
 * Holds the resume point of ContentLoader.load: on resumption it stores the outcome and calls load
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation6(
    @JvmField val owner: ContentLoader,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets label's sign bit before re-entering load.
        label = label or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
