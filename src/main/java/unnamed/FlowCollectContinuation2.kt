@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowCollectContinuation2(
    val owner: SwitchingFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    /**
     * The sign bit of label is the resume flag, so real resume points must stay below it.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the raw result and flag the label so the owner resumes instead of restarting
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.collect(null, this)
    }
}
