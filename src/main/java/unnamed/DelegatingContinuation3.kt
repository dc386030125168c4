/*
 * Keeps the state of a suspended DependencyHolder.getItemsForCategory call: labelState, items and
 * collected hold that call's values across a suspension. On resume it stores the result, sets the
 * sign bit of resultFlags, and calls getItemsForCategory again with category 0 and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DelegatingContinuation3(
    val owner: DependencyHolder,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var labelState: Int = 0
    var items: List<Any?>? = null
    var collected: Collection<Any?>? = null
    // Raw resumed value; an inline-class property is stored unboxed.
    var result: Result<Any?> = Result.success(null)
    var resultFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resultFlags = resultFlags or Int.MIN_VALUE
        return owner.getItemsForCategory(0, this)
    }
}
