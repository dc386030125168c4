/*
 * Wraps a caller's continuation as a scope coroutine: when the scoped block finishes,
 * recoverResult unwraps the state and hands it to delegate, through its interceptor with
 * cancellation checks on completion or directly on resume. The stack-frame overrides expose
 * delegate as caller frame and add no frame of their own.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ScopedCoroutine<in T>(
    @JvmField val delegate: Continuation<T>,
    context: CoroutineContext
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {

    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopeCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Resume the intercepted delegate, honouring cancellation
        resumeCancellableWith(state.recoverResult(), delegate.intercepted())
    }

    override fun afterResume(state: Any?) {
        // Resume the delegate directly, without dispatching
        delegate.resumeWith(state.recoverResult())
    }

    open fun onCancelledHook() {}

}
