package unnamed

import kotlin.jvm.internal.Ref

/**
 * Registers the ids, syncs once when they are newly registered, then forwards changes
 * until cancelled; the ids are released when collecting ends.
 */
class SyncTask2(
    val manager: Repository,
    val ids: IntArray,
    val names: Array<String>,
) : suspend (tx3) -> Unit {

    override suspend fun invoke(collector: tx3) {
        // The one-off sync runs only when acquire reports these ids as newly registered; otherwise
        // collection starts at once.
        val newlyRegistered = manager.idRegistry.acquire(ids)
        try {
            if (newlyRegistered) {
                val context = resolveContext(manager.database, false)
                CoroutineUtils.runIn(context, SyncTask2Step(manager, null, 6))
            }
            val previous = Ref.ObjectRef<Any?>()
            manager.changes.collectChanged(ChangeCollector(previous, collector, names, ids))
        } finally {
            manager.idRegistry.release(ids)
        }
    }
}
