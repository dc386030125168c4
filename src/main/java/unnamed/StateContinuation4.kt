/*
 * Keeps the locals and resume label of a suspended AddChildViewModel.sendTrackingEvents call
 * between its suspension points.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation4(
    val owner: AddChildViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int
    var session: User2? = null
    var account: UserChild? = null
    var token: String? = null
    var key: String? = null
    var flagE = false
    var flagF = false
    var flagG = false

    init {
        label = 0
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells sendTrackingEvents that this continuation is resuming, so it
        // reuses it and its saved fields instead of starting afresh.
        label = label or Int.MIN_VALUE
        return AddChildViewModel.sendTrackingEvents(owner, null, null, null, null, false, null, false, null, false, this)
    }
}
