// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StoreHelperContinuation(
    @JvmField val owner: StoreHelper,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * This class only stores query, cacheKey, block and manager, and invokeSuspend writes only
     * result and label.
     */
    @JvmField
    var query: GraphQlOperation? = null
    @JvmField
    var cacheKey: CacheKeyHolder? = null
    @JvmField
    var block: Function2<*, *, *>? = null
    @JvmField
    var manager: TimedLogger? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    /**
     * On resumption the result is stored, label gets its top bit set with its low bits kept (label
     * 1 becomes Int.MIN_VALUE or 1), and runWithRetry is called again with null arguments and this
     * object.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.runWithRetry(null, null, null, this)
    }
}
