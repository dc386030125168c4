/*
 * Writes a DailyReadsEntity into a Room database inside a transaction, as a suspending call made
 * through AppUtils2.runInTransaction.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class SuspendingCollectAction extends AppUtils2 {

    public SuspendingCollectAction(RoomDatabase flow2) {
        this.flow = flow2;
        this.buffer = new EntityInsertAdapters(11);
    }

    public final RoomDatabase flow;
    public final EntityInsertAdapters buffer;

    /** Stores a daily read (insert or replace) in a transaction on the database. */
    public final Object insert(Object obj, Continuation continuation) {
        DailyReadsEntity dailyReadsEntity = (DailyReadsEntity) obj;
        DispatchFunction3 block = new DispatchFunction3(20, this, dailyReadsEntity);
        // Returns the result of runInTransaction directly. Under coroutine rules, that result may
        // be the suspension marker rather than a finished value.
        return AppUtils2.runInTransaction(this.flow, false, true, block, continuation);
    }
}
