/*
 * Inserts a GrowthTrackerSyncHistoryEntity as a suspending call. The insert work is wrapped in a
 * DispatchFunction3 and run inside a transaction on the given Room database, with the caller's
 * continuation. The passed object must be that entity type, or the cast fails.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateFlowCollector extends AppUtils2 implements SuspendInsert {
    /** The database the rows go into (FenvetixDatabase builds this DAO over itself). */
    public final androidx.room.RoomDatabase store;
    /**
     * Insert adapter cache created with 16, shared by every insert through this instance.
     */
    public final EntityInsertAdapters cache = new EntityInsertAdapters(16);

    public StateFlowCollector(androidx.room.RoomDatabase database) {
        this.store = database;
    }

    @Override
    public final Object insertSuspend(Object obj, Continuation continuation) {
        GrowthTrackerSyncHistoryEntity growthTrackerSyncHistoryEntity = (GrowthTrackerSyncHistoryEntity) obj;
        // Selector 29 picks the insert body that receives this DAO and the entity inside the
        // transaction.
        DispatchFunction3 dispatchFunction3 = new DispatchFunction3(29, this, growthTrackerSyncHistoryEntity);
        return AppUtils2.runInTransaction(this.store, false, true, dispatchFunction3, continuation);
    }
}
