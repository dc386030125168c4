/*
 * Runs bookmark updates and deletes against a Room database as suspend calls. Each method casts
 * its argument to BookmarkEntity and runs a BookmarkTransactionBlock in a transaction on that
 * database, passing 1 for update and 0 for delete. The two adapter fields are created once for
 * each instance.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class ReplayCollector extends AppUtils2 implements SuspendUpdate, SuspendDelete {
    public final RoomDatabase source;
    public final EntityInsertAdapters sendQueue = new EntityInsertAdapters(1);
    public final EntityUpdateAdapter receiveQueue = new EntityUpdateAdapter(1);

    public ReplayCollector(RoomDatabase source) {
        this.source = source;
    }

    @Override
    public final Object updateSuspend(Object obj, Continuation continuation) {
        BookmarkEntity bookmark = (BookmarkEntity) obj;
        return AppUtils2.runInTransaction(this.source, false, true, new BookmarkTransactionBlock(this, bookmark, 1), continuation);
    }

    @Override
    public final Object deleteSuspend(Object obj, Continuation continuation) {
        BookmarkEntity bookmark = (BookmarkEntity) obj;
        return AppUtils2.runInTransaction(this.source, false, true, new BookmarkTransactionBlock(this, bookmark, 0), continuation);
    }
}
