@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for a suspending call into [owner]; the sign bit of [label] marks a resumed call.
 */
class ResultContinuation15(
    val owner: com.onetrust.otpublishers.headless.UI.TVUI.datautils.a,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    /**
     * Sets the sign bit of label so owner.k treats this as a resumed call, then re-enters it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.k(this)
    }
}
