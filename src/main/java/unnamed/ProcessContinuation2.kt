@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of ConnectionSource.process.
class ProcessContinuation2(
    @JvmField val owner: ConnectionSource,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    /**
     * savedSource and savedInt keep values of process that must survive the suspension.
     */
    @JvmField
    var savedSource: ConnectionSource? = null

    @JvmField
    var savedInt = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the resumed call so the state machine continues instead of starting over.
        label = label or Int.MIN_VALUE
        // Re-enters process with this continuation so it resumes at the saved label rather than
        // starting over.
        return owner.process(this)
    }
}
