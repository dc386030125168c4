/*
 * Continuation that stores each resume result and re-enters the owning CaseDispatcher's invoke
 * with itself, so the suspended call picks up where it stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CaseDispatcherContinuation(val owner: CaseDispatcher, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {

    var result: Any? = null
    var stateFlags: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, leaving the other flag bits as they are, before re-entry.
        this.stateFlags = this.stateFlags.let { it or (Int.MIN_VALUE) }
        return owner.invoke(null, this)
    }

}
