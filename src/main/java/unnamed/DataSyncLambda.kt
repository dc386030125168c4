/*
 * Builds an Event from a connection source. It reads the current state and runs the callbacks
 * queued on helper.tertiary with a scope sharing the lock, done flag and value. It then marks the
 * sync done under the lock.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun dataSyncLambda(source: ConnectionSource, helper: SharedHelper): Event {
    val lock: AsyncLock = AsyncLocks.create()
    val done = Ref.BooleanRef()
    val current = Ref.ObjectRef<Any?>()
    current.element = ConnectionSource.fetchState(source, true).value

    // Process callbacks
    val scope = SyncCallbackScope(lock, done, current, source)

    @Suppress("UNCHECKED_CAST")
    val callbacks = helper.tertiary as List<suspend (SyncCallbackScope) -> Any?>?
    if (callbacks != null) {
        for (callback in callbacks) {
            callback(scope)
        }
    }
    // Clearing the list means these callbacks do not run again on a later call.
    helper.tertiary = null

    lock.lock()
    try {
        done.element = true
    } finally {
        lock.unlock(null)
    }

    val value = current.element
    // A null value gets hash 0.
    val hash = value?.hashCode() ?: 0
    val count = (source.countSource().load() as Number).toInt()
    return Event(value, hash, count)
}
