/*
 * Inserts a child's additional-info entity through Room. It wraps the entity in a
 * DispatchFunction3 and runs it via AppUtils2.runInTransaction, passing the caller's continuation
 * so the insert can suspend.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class FlowCollectorAdapter3
		extends AppUtils2 implements SuspendInsert {
	public final RoomDatabase source;

	public final EntityInsertAdapters buffer;

	public FlowCollectorAdapter3(RoomDatabase database) {
		source = database;
		buffer = new EntityInsertAdapters(7);
	}

	@Override
	public final Object insertSuspend(Object value, Continuation continuation) {
		// A value of any other type fails this cast before any database work starts.
		final ChildAdditionalInfoEntity entity = (ChildAdditionalInfoEntity) value;
		DispatchFunction3 function = new DispatchFunction3(16, this, entity);
		return AppUtils2.runInTransaction(source, false, true, function, continuation);
	}
}
