/*
 * Runs fetch and insert requests for a RecordEntity through AppUtils2.runInTransaction on the held
 * database and returns whatever that call returns to the suspending caller. Both methods wrap the
 * entity in a RecordDaoOperation that differs only in its last argument: 0 for fetch and 1 for
 * insert.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RecordDao extends AppUtils2 implements SuspendInsert, SuspendFetch {

public final AppDatabase database;
public final EntityInsertAdapters insertAdapter;
public final EntityUpdateAdapter updateAdapter;

public RecordDao(AppDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapters(8);
    this.updateAdapter = new EntityUpdateAdapter(7);
}

@Override
public final Object fetchSuspend(Object input, Continuation continuation) {
    // Any input other than a RecordEntity fails with ClassCastException.
    RecordEntity params = (RecordEntity) input;
    RecordDaoOperation action = new RecordDaoOperation(this, params, 0);
    return AppUtils2.runInTransaction(this.database, false, true, action, continuation);
}

@Override
public final Object insertSuspend(Object input, Continuation continuation) {
    RecordEntity params = (RecordEntity) input;
    RecordDaoOperation action = new RecordDaoOperation(this, params, 1);
    return AppUtils2.runInTransaction(this.database, false, true, action, continuation);
}
}
