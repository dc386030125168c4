/*
 * Keeps the state of a suspended EventRepository.load call. On resume it stores the result, sets
 * label's sign bit, and calls load again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingContinuation3(
    val owner: EventRepository,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    // Raw resumed value; an inline-class property is stored unboxed.
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.load(this)
    }
}
