/*
 * Performs one read-transform-write update of a DataStore. It reads the current data, runs the
 * transform on it in the given coroutine context, and writes the result back only when it differs
 * from the old value. The hash recorded at read time guards against in-place mutation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.CoroutineContext

class DataStoreUpdateLambda(
    val store: DataStoreCore,
    val context: CoroutineContext,
    val transform: Function2<*, *, *>
) {
    suspend operator fun invoke(): Any? {
        val oldData = DataStoreCore.readDataState(store, true)
        val newData = CoroutineLauncher.withContext(context, ActionSuspendLambda(transform, oldData, null, 26))
        val cachedValue = oldData.value
        // The stored hash must still match, otherwise the cached value was mutated in place.
        if ((cachedValue?.hashCode() ?: 0) == oldData.valueHash) {
            // An equal result skips the write but is still returned to the caller.
            if (oldData.value != newData) {
                store.writeData(newData, true)
            }
            return newData
        }
        Failures.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        return null
    }
}
