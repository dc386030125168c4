/*
 * Computes a value once on first access and returns the stored value after that, using
 * double-checked locking. The first read of the volatile store takes no lock, and a second check
 * under the lock comes before the initializer runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.UNINITIALIZED_VALUE

/**
 * A thread-safe lazy provider
 */
class SafeLazy<out T>(initializer: () -> T, lock: Any? = null): Lazy<T>, Serializable {

    /**
     * Cleared after a successful run so the lambda and what it captures can be released.
     */
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var valueStore: Any? = UNINITIALIZED_VALUE

    // synchronizes on this instance unless a lock is given
    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val v1 = valueStore

            if (v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }

            // The second read under the lock stops two threads that both saw the unset marker from
            // each running the initializer.
            return synchronized(lock) {
                val v2 = valueStore
                if (v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    v2 as T
                } else {
                    // If the initializer throws, valueStore and initializer stay as they were, so
                    // a later access tries again.
                    val typedValue = initializer!!()
                    valueStore = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = valueStore !== UNINITIALIZED_VALUE

    /**
     * Reads the flag first, so printing never triggers initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as an already-initialized lazy, which forces the value to be computed first.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)

}
