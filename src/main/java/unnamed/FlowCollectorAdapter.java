package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class FlowCollectorAdapter extends AppUtils2 implements SuspendInsert {
   public final RoomDatabase flow;
   public final EntityInsertAdapters queue;

   public FlowCollectorAdapter(RoomDatabase flow) {
      super();
      this.flow = flow;
      this.queue = new EntityInsertAdapters(21);
   }

   @Override
   public final Object insertSuspend(Object item, Continuation continuation) {
      // The item must be a MemberPollAnswerEntity, or the cast throws ClassCastException.
      MemberPollAnswerEntity entity = (MemberPollAnswerEntity) item;
      // The answer row is inserted inside a transaction on the database; its row id is the result.
      kotlin.jvm.functions.Function1<Object, Object> block = connection -> this.queue.insertAndReturnId((SqlConnection) connection, entity);
      // Returns whatever runInTransaction returns, which may be the coroutine suspension marker.
      return AppUtils2.runInTransaction(this.flow, false, true, block, continuation);
   }
}
