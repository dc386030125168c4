/*
 * Wraps a continuation so that it reports its own coroutine context while passing every resume
 * straight to the wrapped continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContinuationWrapper(
        val delegate: Continuation<Any?>, override val context: CoroutineContext) :
        Continuation<Any?>, CoroutineStackFrame {
    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)

    /**
     * Links the wrapped continuation into the coroutine stack-frame chain when it is one, and is
     * null otherwise.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame
}
