package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi

public enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Starts the corresponding block as a coroutine with this start mode: the coroutines library's
     * own CoroutineStart of the same name, which this copy repeated.
     *
     * * [DEFAULT] starts it cancellably.
     * * [ATOMIC] creates the coroutine and resumes it through its interceptor.
     * * [UNDISPATCHED] runs it in the current thread until it suspends.
     * * [LAZY] does nothing.
     */
    @OptIn(InternalCoroutinesApi::class)
    public operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        kotlinx.coroutines.CoroutineStart.valueOf(name).invoke(block, receiver, completion)
    }

    /**
     * Returns `true` when [LAZY].
     */
    public val isLazy: Boolean get() = this === LAZY
}
