/*
 * Suspension state for ItemListLoader.loadItems. On resume it stores the value, sets the label's
 * sign bit and calls loadItems again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultContinuation(
    val owner: ItemListLoader,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // sign bit marks the call as resumed
        label = label or Int.MIN_VALUE
        return owner.loadItems(this)
    }
}
