@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for loader.load; it keeps the resumed value and the state label between
 * suspensions of that call.
 */
class SuspendLoaderContinuation(
    @JvmField val loader: SuspendLoader,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the call as a resumption so the loader continues its state machine.
        label = label or Int.MIN_VALUE
        return loader.load(this)
    }
}
