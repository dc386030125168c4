package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class EventCollector extends AppUtils2 implements SuspendInsert, SuspendFetch {
    public final EntityUpdateAdapter eventBuffer;
    public final RoomDatabase scope;
    public final EntityInsertAdapters stateBuffer;

    @Override
    public final Object fetchSuspend(Object obj, Continuation continuation) {
        StoryHistoryEntity storyHistoryEntity = (StoryHistoryEntity) obj;
        // The story's history row is updated (keyed by its id) inside a transaction; the count of
        // rows changed is the result.
        kotlin.jvm.functions.Function1<Object, Object> transaction = connection -> this.eventBuffer.handle((SqlConnection) connection, storyHistoryEntity);
        return AppUtils2.runInTransaction(this.scope, false, true, transaction, continuation);
    }

    @Override
    public final Object insertSuspend(Object obj, Continuation continuation) {
        StoryHistoryEntity storyHistoryEntity = (StoryHistoryEntity) obj;
        // The story's history row is inserted inside a transaction; its row id is the result.
        kotlin.jvm.functions.Function1<Object, Object> transaction = connection -> this.stateBuffer.insertAndReturnId((SqlConnection) connection, storyHistoryEntity);
        return AppUtils2.runInTransaction(this.scope, false, true, transaction, continuation);
    }

    public EventCollector(RoomDatabase scope) {
        this.scope = scope;
        this.stateBuffer = new EntityInsertAdapters(27);
        this.eventBuffer = new EntityUpdateAdapter(13);
    }
}
