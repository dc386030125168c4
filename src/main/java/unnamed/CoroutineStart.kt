package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.DispatchException

public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Starts the corresponding block as a coroutine with this start mode.
     *
     * * [DEFAULT] starts it cancellably.
     * * [ATOMIC] creates the coroutine and resumes it through its interceptor.
     * * [UNDISPATCHED] runs it in the current thread until it suspends.
     * * [LAZY] does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        when (this) {
            DEFAULT -> CancellableStarter.start(block, receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> {
                val result = try {
                    val context = completion.context
                    // The thread context is restored in finally, so it is reset even when starting
                    // throws.
                    val oldValue = ThreadContextSupport.update(context, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, completion)
                    } finally {
                        ThreadContextSupport.restore(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // A failure while starting goes to completion instead of to the caller; for a
                    // DispatchException, e.a is delivered in place of the exception itself.
                    val cause = if (e is DispatchException) e.a else e
                    completion.resumeWith(Result.failure(cause))
                    return
                }
                // On suspension the coroutine resumes completion itself later, so only an
                // immediate result is delivered here.
                if (result !== COROUTINE_SUSPENDED) {
                    completion.resumeWith(Result.success(result as T))
                }
            }
            LAZY -> Unit // will start lazily
        }
    }

    /**
     * Returns `true` when [LAZY].
     */
    public val isLazy: Boolean get() = this === LAZY
}
