/*
 * LiveData that reruns a database query through computeFunction while it has observers. onActive
 * registers the instance in the tracker's set and launches computeResults in the database scope.
 * The first run registers a table observer with the invalidation tracker, at most once per
 * instance. After that, a loop recomputes while computeAllowed keeps being set.
 */
package unnamed

import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext

class DatabaseLiveData(
    private val database: AppSettings,
    private val tracker: TaggedHolder2,
    tables: Array<String>,
    private val computeFunction: MultiPurposeFunction
) : LiveDataBase() {

    private val inTransaction = true
    private val observer = TableNamesObserver(tables, this)

    /**
     * Set while a recompute is pending. It starts true, so the first active run computes once.
     */
    private val computeAllowed = AtomicBoolean(true)
    /**
     * Allows only one coroutine at a time inside the compute section.
     */
    private val computeLock = AtomicBoolean(false)
    private val observerRegistered = AtomicBoolean(false)

    /**
     * Evaluated at construction: when a transaction is open then, queries launch in its context,
     * otherwise with no extra context.
     */
    private val queryContext = database
        .takeIf { it.inTransaction() }
        ?.run { transactionContext }
        ?: EmptyCoroutineContext

    override fun onActive() {
        @Suppress("UNCHECKED_CAST")
        val dependents = tracker.`second` as MutableSet<DatabaseLiveData>
        // Stays in this set only between onActive and onInactive.
        dependents.add(this)
        val scope = database.coroutineScope
        scope.launch(queryContext) { computeResults() }
    }

    override fun onInactive() {
        @Suppress("UNCHECKED_CAST")
        val dependents = tracker.`second` as MutableSet<DatabaseLiveData>
        dependents.remove(this)
    }

    private suspend fun computeResults() {
        // Only the first call wins this CAS, so a second activation never registers the observer
        // twice.
        if (observerRegistered.compareAndSet(false, true)) {

            val invalidationTracker = database.invalidationTracker()
            val wrappedObserver = ObserverAdapter(invalidationTracker, observer)

            val observerMap = invalidationTracker.observers
            val idMapping = invalidationTracker.tableIdMapping
            val result = idMapping.resolve(wrappedObserver.tableNames)
            val tableNames = result.first
            val tableIds = result.second
            val entry = ObserverEntry(wrappedObserver, tableIds, tableNames)

            val mutex = invalidationTracker.lock
            // Put-if-absent under the tracker's lock. The result is null only when this entry was
            // newly inserted.
            val success: ObserverEntry? = run {
                mutex.lock()
                try {
                    if (observerMap.containsKey(wrappedObserver)) {
                        MapUtils.getValue(observerMap, wrappedObserver)
                    } else {
                        observerMap.put(wrappedObserver, entry)
                    }
                } finally {
                    mutex.unlock()
                }
            }

            // A blocking sync runs only for a fresh registration whose table ids still need
            // syncing.
            if (success == null && idMapping.tableStates.needsSync(tableIds)) {
                AppUtils8.runBlockingCoroutine(
                    ComputeInvalidationTask(
                        invalidationTracker,
                        null,
                        0
                    )
                )
            }
        }

        // Recompute until no invalidation arrived while computing
        var hasData: Boolean
        // Example: coroutine A holds computeLock when B arrives. B's CAS fails, so B exits. A's
        // inner while consumes every pending flag, keeping the last value. If the flag is set
        // again after A unlocks, the outer condition sends A around for another pass.
        do {
            if (computeLock.compareAndSet(false, true)) {
                var newValue: Any? = null
                hasData = false
                try {
                    while (computeAllowed.compareAndSet(true, false)) {
                        hasData = true
                        try {
                            newValue = AppUtils2.runInTransaction(database, true, inTransaction, computeFunction)
                        } catch (e: Exception) {
                            // Any failure inside the query escapes as a RuntimeException, and the
                            // finally block still releases the lock.
                            throw RuntimeException("Exception while computing database live data.", e)
                        }
                    }
                    if (hasData) {
                        // setValue runs only when at least one computation ran on this pass.
                        setValue(newValue)
                    }
                } finally {
                    computeLock.set(false)
                }
            } else {
                hasData = false
            }
        } while (hasData && computeAllowed.get())
    }
}
