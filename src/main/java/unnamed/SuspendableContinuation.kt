/*
 * Resumption frame for StoriesProvider.load. state carries a StoriesState across suspensions, and
 * invokeSuspend stores the Result's unwrapped value, sets the high bit of label and calls load
 * again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendableContinuation(val provider: StoriesProvider, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var state: StoriesState? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Result.value is internal to the standard library and is reachable here only because of
        // the file-level suppressions.
        this.result = result.value
        this.label = label or Integer.MIN_VALUE
        return provider.load(null, this)
    }
}
