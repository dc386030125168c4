package unnamed;

import kotlin.coroutines.Continuation;

public final class StreamTransformer extends AppUtils2 {

    public final AppSettings source;

    public final ScopeHolder buffer;

    public StreamTransformer(AppSettings source) {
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
