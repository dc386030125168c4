/*
 * Keeps the state of a suspended PrefsFlagChecker.hasStoredValue call. On resume it stores the
 * result, sets label's sign bit, and calls hasStoredValue again with a null argument and itself.
 * The source field is a slot that this class never reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultContinuation7(
    val owner: PrefsFlagChecker,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {

    var source: PrefsFlagChecker? = null
    // Raw resumed value; an inline-class property is stored unboxed.
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.hasStoredValue(null, this)
    }
}
