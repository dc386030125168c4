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
        StoryHistoryTransaction transaction = new StoryHistoryTransaction(this, storyHistoryEntity, 1);
        return AppUtils2.runInTransaction(this.scope, false, true, transaction, continuation);
    }

    @Override
    public final Object insertSuspend(Object obj, Continuation continuation) {
        StoryHistoryEntity storyHistoryEntity = (StoryHistoryEntity) obj;
        StoryHistoryTransaction transaction = new StoryHistoryTransaction(this, storyHistoryEntity, 0);
        return AppUtils2.runInTransaction(this.scope, false, true, transaction, continuation);
    }

    public EventCollector(RoomDatabase scope) {
        this.scope = scope;
        this.stateBuffer = new EntityInsertAdapters(27);
        this.eventBuffer = new EntityUpdateAdapter(13);
    }
}
