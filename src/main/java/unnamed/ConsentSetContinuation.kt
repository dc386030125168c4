/*
 * Keeps the suspended state of ConsentSetHandler.handleConsentSet, including fields for the
 * consent set and item it works on. invokeSuspend records the outcome and re-enters the handler
 * with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConsentSetContinuation(
    @JvmField val handler: ConsentSetHandler,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var consentSet: Set<*>? = null
    @JvmField
    var item: ConsentSetItem? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return ConsentSetHandler.handleConsentSet(handler, this)
    }
}
