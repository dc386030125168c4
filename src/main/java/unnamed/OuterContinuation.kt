/*
 * Keeps the state of a suspended ConnectionSource.processResume call: the saved source and lock
 * persist between suspensions, and every resumption stores its result, marks label and calls
 * processResume again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that resumes [ConnectionSource.processResume]. */
class OuterContinuation(
    @JvmField val owner: ConnectionSource,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var savedSource: ConnectionSource? = null

    @JvmField
    var savedLock: SourceLock? = null

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ConnectionSource.processResume(owner, this)
    }

}
