/*
 * Keeps the suspended state of ItemLoader.load. On resumption, invokeSuspend stores the outcome
 * and calls load again with a null first argument and this continuation, so the loader can read
 * result and label from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ItemLoaderContinuation(
    @JvmField val loader: ItemLoader,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return loader.load(null, this)
    }
}
