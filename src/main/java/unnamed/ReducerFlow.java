package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class ReducerFlow extends AppUtils2 {

    public final RoomDatabase database;

    public final ScopeHolder scopeHolder;

    /** Writes StoryProgressDiscover rows (insert or replace). */
    public final EntityInsertAdapters insertAdapter = new EntityInsertAdapters(29);

    public ReducerFlow(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.scopeHolder = new ScopeHolder(0);
    }

    @Override
    public final Object persist(Object obj, Continuation continuation) {
        // obj must be a StoryProgressDiscoverEntity or the cast fails; the write runs inside a
        // database transaction.
        return AppUtils2.runInTransaction(this.database, false, true, new MultiActionLambda(18, this, (StoryProgressDiscoverEntity) obj), continuation);
    }
}
