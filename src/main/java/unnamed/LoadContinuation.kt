/*
 * Keeps the lists, flag, lambda and store used by DataLoader.loadData across suspensions. On
 * resume it stores the result, sets the top bit of state, and calls loadData again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(
    val owner: DataLoader,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {

    var result: Any? = null
    var flag: Boolean = false
    var item: PregnancyInfoSuspendLambda? = null
    var list1: List<*>? = null
    var list2: List<*>? = null
    var store: ConsentFeed? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.loadData(null, false, null, null, null, null, this)
    }
}
