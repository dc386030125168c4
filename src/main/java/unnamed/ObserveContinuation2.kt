/*
 * Continuation that resumes Controller.observe: invokeSuspend stores the result, sets the sign bit
 * of state, and calls observe again with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveContinuation2(val outer: Controller, completion: ContinuationImpl?): ContinuationImpl(
    completion
) {
    var savedInt: Int = 0
    var result: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        state = this.state or Int.MIN_VALUE
        return outer.observe(null, null, this)
    }
}
