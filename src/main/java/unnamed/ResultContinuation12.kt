/*
 * Holds CardResolver.resolveCard's saved locals while it is suspended; on resume it stores the
 * outcome and calls resolveCard again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation12(@JvmField val owner: CardResolver, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    @JvmField
    var analytics: AnalyticsContext? = null
    @JvmField
    var messageState: MessageState? = null
    @JvmField
    var key: String? = null
    @JvmField
    var keys: Set<*>? = null
    @JvmField
    var tag: String? = null
    @JvmField
    var state: Int = 0
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks the call as a resumption, so resolveCard reuses this object
        // instead of making a new one.
        label = label or Int.MIN_VALUE
        return owner.resolveCard(null as String?, null, null, null, null, this)
    }
}
