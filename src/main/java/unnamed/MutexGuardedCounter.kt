/*
 * Exposes an async lock and an atomic counter through the CoroutineHost contract. load reads the
 * count, fetch increments it and returns the new value, and the two lock helpers run a block while
 * holding the lock.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class MutexGuardedCounter(name: String) : CoroutineHost {
    val lock = createAsyncLock()
    val counter = AtomicInteger(0)
    val scope = BlockFlow(SuspendBlockLambda(2, null, 4))

    override fun getFlow(): Flow2<*> = scope

    override suspend fun load(): Int = counter.get()

    override suspend fun fetch(): Int = counter.incrementAndGet()

    /**
     * Never waits for the lock. The block is told whether it holds the lock and must cope with
     * false.
     */
    override suspend fun <T> tryWithLock(block: suspend (Boolean) -> T): T {
        val locked = lock.tryLock()
        try {
            return block(locked)
        } finally {
            // only release a lock this call actually acquired
            if (locked) lock.unlock(null)
        }
    }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        // The lock is acquired before try, so a failed acquisition never reaches the unlock in
        // finally.
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock(null)
        }
    }
}
