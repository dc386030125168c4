/*
 * Continuation for a SyncRunner call: it keeps elapsed time, the block and a result reference
 * across suspensions. On each resume it stores the result and re-enters execute with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class LongSuspendContinuation(val owner: SyncRunner, completion: ContinuationImpl) :
    ContinuationImpl(completion) {

    var elapsed: Long = 0L
    var block: Function0<*>? = null
    var resultRef: Ref.ObjectRef<*>? = null

    var result: Any? = null
    var stateFlags: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, keeping the other flag bits, before execute runs again.
        this.stateFlags = this.stateFlags.let { it or (Int.MIN_VALUE) }
        return owner.execute(0, null, this)
    }

}
