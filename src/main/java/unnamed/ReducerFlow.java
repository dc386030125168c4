/*
 * Inserts a StoryProgressDiscoverEntity into a Room database as a suspending call that runs the
 * write inside a transaction.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class ReducerFlow extends AppUtils2 implements SuspendInsert {

    public final RoomDatabase database;

    /** Writes StoryProgressDiscover rows (insert or replace). */
    public final EntityInsertAdapters insertAdapter = new EntityInsertAdapters(29);

    public ReducerFlow(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object insertSuspend(Object obj, Continuation continuation) {
        // The argument must be a StoryProgressDiscoverEntity, or the cast throws
        // ClassCastException before any transaction starts.
        return AppUtils2.runInTransaction(this.database, false, true, new MultiActionLambda(18, this, (StoryProgressDiscoverEntity) obj), continuation);
    }
}
