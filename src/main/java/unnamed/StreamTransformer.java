package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class StreamTransformer extends AppUtils2 implements SuspendInsert {

    public final RoomDatabase source;

    public final ScopeHolder buffer;

    public StreamTransformer(RoomDatabase source) {
        this.source = source;
        this.buffer = new ScopeHolder(6);
    }

    @Override
    public final Object insertSuspend(Object entity, Continuation continuation) {
        NoteEntity noteEntity = (NoteEntity) entity;
        // entity must be a NoteEntity; the insert runs inside a transaction on source.
        return AppUtils2.runInTransaction(this.source, false, true, new TransactionBlock(0, this, noteEntity), continuation);
    }

}
