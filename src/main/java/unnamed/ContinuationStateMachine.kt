@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationStateMachine(
    val task: FlowTransform,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    /**
     * Keeps the resume value and re-enters emit with this object, so emit continues from its saved
     * label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result

        // Flags the continuation as resumed so the callee continues its state machine.
        this.label = this.label or Int.MIN_VALUE

        return task.emit(null as Any?, this)
    }
}
