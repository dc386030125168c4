/*
 * Carries resume state for GroupsCardMapper.collect. It stores the resumed result, sets the sign
 * bit of labelBits, and calls collect again with a null first argument and itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeStateContinuation(val owner: GroupsCardMapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return this.owner.collect(null, this)
    }
}
