/*
 * Runs one of two SQLite jobs on a LogStorage, chosen by mode, each inside its own transaction.
 * Mode 0 reads every row of log_event_dropped and hands the cursor to LogStorage.query, whose
 * CancelHandles callback builds the ScreenModel that is returned. Any other mode removes events
 * older than the retention window. It first records, per transport, how many events will go as
 * MESSAGE_TOO_OLD, then deletes them and returns the deleted row count.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseTask implements EventListenerAdapter {
    public final int mode;
    public final LogStorage storage;

    public DatabaseTask(LogStorage logStorage, int mode) {
        this.mode = mode;
        this.storage = logStorage;
    }

    @Override // unnamed.EventListenerAdapter
    public final Object execute() {
        switch (this.mode) {
            case 0:
                LogStorage logStorage = this.storage;
                int i = ScreenModel.DEFAULT_INDEX;
                final RequestInput requestData = new RequestInput(11, false);
                requestData.secondary = null;
                requestData.tertiary = new ArrayList<>();
                requestData.extra = null;
                requestData.primary = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase writableDatabase = logStorage.openDatabase();
                // setTransactionSuccessful is reached only after the query succeeds; if the query
                // throws, endTransaction in the finally block rolls the transaction back.
                writableDatabase.beginTransaction();
                try {
                    String[] strArr = new String[0];
                    final Cursor rawQuery = writableDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", strArr);
                    ScreenModel screenModel = (ScreenModel) LogStorage.query(rawQuery, new CancelHandles(logStorage, 22, map, requestData));
                    writableDatabase.setTransactionSuccessful();
                    return screenModel;
                } finally {
                    writableDatabase.endTransaction();
                }

            default:
                // Example: with currentTimeMillis 1,000,000 and retentionMs 600,000 the cutoff is
                // 400,000, so only events with timestamp_ms below 400,000 are counted and deleted.
                long cutoffTimestamp = storage.clock.currentTimeMillis() - storage.config.retentionMs;
                SQLiteDatabase db = storage.openDatabase();
                db.beginTransaction();
                try {
                    // The same args array feeds both the count query and the delete, so the
                    // recorded drops and the removed rows use one cutoff inside one transaction.
                    String[] args = {String.valueOf(cutoffTimestamp)};
                    Cursor c = db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (c.moveToNext()) {
                            int droppedCount = c.getInt(0);
                            String transportName = c.getString(1);
                            storage.recordDropped(droppedCount, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed in finally even if recordDropped throws, and always
                        // before the delete runs.
                        c.close();
                    }
                    int deleted = db.delete(
                            "events", "timestamp_ms < ?",
                            args);
                    db.setTransactionSuccessful();
                    return deleted;
                } finally {
                    db.endTransaction();
                }
        }
    }
}
