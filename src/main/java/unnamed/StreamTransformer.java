package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

/**
 * The UserAdditionalInfo table's DAO (the user repository's, beside FlowCollectorAdapter3's
 * ChildAdditionalInfo; the user loader reads the table back): one row's insert in a transaction.
 */
public final class StreamTransformer extends AppUtils2 implements SuspendInsert {

    public final RoomDatabase source;

    public final EntityInsertAdapter buffer;

    public StreamTransformer(RoomDatabase source) {
        this.source = source;
        this.buffer = new EntityInsertAdapter() {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UserAdditionalInfo` (`Id`,`UserDbId`,`Key`,`Value`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void onBind(SqliteStatement stmt, Object value) {
                UserAdditionalInfoEntity info = (UserAdditionalInfoEntity) value;
                stmt.bindLong(1, info.getId());
                stmt.bindLong(2, info.getUserDbId());
                stmt.bindString(3, info.getKey());
                if (info.getValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, info.getValue());
                }
            }
        };
    }

    @Override
    public final Object insertSuspend(Object entity, Continuation continuation) {
        UserAdditionalInfoEntity noteEntity = (UserAdditionalInfoEntity) entity;
        // entity must be a UserAdditionalInfoEntity; the insert runs inside a transaction on source.
        return AppUtils2.runInTransaction(this.source, false, true, connection -> this.buffer.insertAndReturnId((SqlConnection) connection, noteEntity), continuation);
    }

}
