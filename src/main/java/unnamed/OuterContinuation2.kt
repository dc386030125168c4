/*
 * A continuation for OwnerScope.process: on resume it stores the result, sets the sign bit of
 * label and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterContinuation2(
    @JvmField val owner: OwnerScope,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    @JvmField var outer: OwnerScope? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return OwnerScope.process(owner, this)
    }
}
