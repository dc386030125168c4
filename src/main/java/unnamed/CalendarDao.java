/*
 * A Room data-access object for calendar events. searchEvents returns a query flow over the event
 * tables. Update, fetch and delete each run a RouteFunction inside a database transaction, and the
 * three differ only by the code 0, 1 or 2. Each of the four load...Into methods fills a map keyed
 * by event UID from the given connection using one IN query. A map with more than 999 keys goes to
 * RelationUtil.recursiveFetchArrayMap together with an ActionDispatcher2 carrying a code unique to
 * that loader. Callers must prefill the maps with the keys to load, because rows are used only
 * when their EventUid is already a key.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class CalendarDao extends AppUtils2 implements SuspendUpdate, SuspendFetch, SuspendDelete {
    public final RoomDatabase database;
    public final EntityInsertAdapters relationCache;
    public final EntityUpdateAdapter symptomCache;
    public final EntityUpdateAdapter symptomItemCache;

    public CalendarDao(RoomDatabase appSettings) {
        this.database = appSettings;
        this.relationCache = new EntityInsertAdapters(2);
        this.symptomCache = new EntityUpdateAdapter(2);
        this.symptomItemCache = new EntityUpdateAdapter(3);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * The calendar events of the user [query] in the range, deleted ones left out (calendarDao and
     * query must be non-null; getClass() throws NullPointerException on null before any query is
     * built). Its form with an extra filter, which no file calls, stands in DetachedCalendarDao.
     */
    public static kotlinx.coroutines.flow.Flow searchEvents(CalendarDao calendarDao, String query, long rangeStart, long rangeEnd) {
        CalendarKindConverter.fromCalendarKind(CalendarKind.Calendar);
        String deletedStatus = ErrorReporter.statusKey(SyncStatus.Deleted);
        calendarDao.getClass();
        query.getClass();
        RoomDatabase appSettings = calendarDao.database;
        // These are the table names the query flow is built over. EventQuery gets the search text,
        // the fixed kind string "Calendar", the deleted-status key and both range bounds.
        String[] strArr = {"Notes", "Symptoms", "SymptomItems", "Appointments", "Events"};
        return MediaUiHelpers.createQueryFlow(appSettings, true, strArr, new EventQuery(query, "Calendar", deletedStatus, rangeStart, rangeEnd, calendarDao));
    }

    @Override // unnamed.AppUtils2
    public final Object deleteSuspend(Object entity, Continuation continuation) {
        CalendarEventEntity calendarEventEntity = (CalendarEventEntity) entity;
        // Both boolean flags are passed to runInTransaction unchanged. Code 2 is what separates
        // this call from update (code 0) and fetch (code 1).
        return AppUtils2.runInTransaction(this.database, false, true, new RouteFunction(this, calendarEventEntity, 2), continuation);
    }

    @Override // unnamed.AppUtils2
    public final Object fetchSuspend(Object entity, Continuation continuation) {
        CalendarEventEntity calendarEventEntity = (CalendarEventEntity) entity;
        return AppUtils2.runInTransaction(this.database, false, true, new RouteFunction(this, calendarEventEntity, 1), continuation);
    }

    /**
     * Replaces the value of each key that has a matching Appointments row, and keys with no row
     * keep their current value. If several rows share a UID, the last row stepped wins, since put
     * overwrites.
     */
    public final void loadAppointmentsInto(SqlConnection connection, ArrayMap<String, AppointmentEntry> arrayMap) {
        try {
            Set<String> keySet = arrayMap.keySet();
            if (keySet.isEmpty()) {
                return;
            }
            // 999 is SQLite's long-standing default limit on bound parameters per statement; past
            // it, the work goes to recursiveFetchArrayMap in batches.
            if (arrayMap.size() > 999) {
                // For example, a map of 1,200 keys takes this path, with ActionDispatcher2 code 1,
                // instead of one query with 1,200 placeholders.
                RelationUtil.recursiveFetchArrayMap(arrayMap, false, new ActionDispatcher2(this, connection, 1));
                return;
            }
            StringBuilder query = FormatUtils.newBuilder("SELECT `EventUid`,`Type`,`Note` FROM `Appointments` WHERE `EventUid` IN (");
            // One placeholder per key, so the bind loop below must bind exactly
            // keySet.size() values.
            StringUtil.appendPlaceholders(query, keySet.size());
            query.append(")");
            SqliteStatement statement = connection.prepare(query.toString());
            Iterator<String> it = keySet.iterator();
            // SQLite bind indexes start at 1, not 0.
            int i = 1;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    statement.bindText(i, it.next());
                    i++;
                }
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "EventUid");
                // A missing EventUid column gives -1, and the method then returns with the map
                // unchanged; the finally block still closes the statement.
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getText(columnIndex);
                    if (arrayMap.containsKey(key)) {
                        // Values are read by their position in the SELECT list; columnIndex is
                        // used only to find the key.
                        String eventUid = statement.getText(0);
                        String type = statement.getText(1);
                        String note = statement.getText(2);
                        arrayMap.put(key, new AppointmentEntry(eventUid, type, note));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            // Any failure, including checked exceptions from prepare or step, leaves the method
            // unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Uses the same pattern as loadAppointmentsInto, but for the Notes table and with dispatcher
     * code 3. Each matched key gets a NoteEntry holding the UID and the text.
     */
    public final void loadNotesInto(SqlConnection connection, ArrayMap<String, NoteEntry> arrayMap) {
        try {
            Set<String> keySet = arrayMap.keySet();
            if (keySet.isEmpty()) {
                return;
            }
            if (arrayMap.size() > 999) {
                RelationUtil.recursiveFetchArrayMap(arrayMap, false, new ActionDispatcher2(this, connection, 3));
                return;
            }
            StringBuilder query = FormatUtils.newBuilder("SELECT `EventUid`,`Text` FROM `Notes` WHERE `EventUid` IN (");
            StringUtil.appendPlaceholders(query, keySet.size());
            query.append(")");
            SqliteStatement statement = connection.prepare(query.toString());
            Iterator<String> it = keySet.iterator();
            int i = 1;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    statement.bindText(i, it.next());
                    i++;
                }
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "EventUid");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getText(columnIndex);
                    if (arrayMap.containsKey(key)) {
                        String eventUid = statement.getText(0);
                        String text = statement.getText(1);
                        arrayMap.put(key, new NoteEntry(eventUid, text));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Unlike the single-value loaders, each key maps to a list that must already exist. Rows are
     * appended, so several items per event all survive, and a key whose value is null gets
     * nothing.
     */
    public final void loadSymptomItemsInto(SqlConnection connection, ArrayMap<String, List<SymptomItemEntity>> arrayMap) {
        try {
            Set<String> keySet = arrayMap.keySet();
            if (keySet.isEmpty()) {
                return;
            }
            if (arrayMap.size() > 999) {
                // true is passed here for this list-valued map, while the single-value loaders
                // pass false.
                RelationUtil.recursiveFetchArrayMap(arrayMap, true, new ActionDispatcher2(this, connection, 0));
                return;
            }
            StringBuilder query = FormatUtils.newBuilder("SELECT `_id`,`LocalId`,`EventUid`,`Name`,`Order`,`Icon`,`Url`,`Severity`,`Note` FROM `SymptomItems` WHERE `EventUid` IN (");
            StringUtil.appendPlaceholders(query, keySet.size());
            query.append(")");
            SqliteStatement statement = connection.prepare(query.toString());
            Iterator<String> it = keySet.iterator();
            int i = 1;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    statement.bindText(i, it.next());
                    i++;
                }
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "EventUid");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    List<SymptomItemEntity> list = arrayMap.get(statement.getText(columnIndex));
                    if (list != null) {
                        long id = statement.getLong(0);
                        long localId = statement.getLong(1);
                        String eventUid = statement.getText(2);
                        String name = statement.getText(3);
                        // Order is read as a long and narrowed to int, so values outside the int
                        // range wrap.
                        int order = (int) statement.getLong(4);
                        // Icon, Url and Note are checked with isNull before reading, while Name
                        // and Severity are read directly.
                        String icon = statement.isNull(5) ? null : statement.getText(5);
                        String url = statement.isNull(6) ? null : statement.getText(6);
                        String severity = statement.getText(7);
                        list.add(new SymptomItemEntity(id, localId, eventUid, name, order, icon, url, severity, statement.isNull(8) ? null : statement.getText(8)));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Uses the same pattern as the other loaders, for the Symptoms table with dispatcher code 2,
     * giving one SymptomEventEntity per matched key.
     */
    public final void loadSymptomsInto(SqlConnection connection, ArrayMap<String, SymptomEventEntity> arrayMap) {
        try {
            Set<String> keySet = arrayMap.keySet();
            if (keySet.isEmpty()) {
                return;
            }
            if (arrayMap.size() > 999) {
                RelationUtil.recursiveFetchArrayMap(arrayMap, false, new ActionDispatcher2(this, connection, 2));
                return;
            }
            StringBuilder query = FormatUtils.newBuilder("SELECT `EventUid`,`Text` FROM `Symptoms` WHERE `EventUid` IN (");
            StringUtil.appendPlaceholders(query, keySet.size());
            query.append(")");
            SqliteStatement statement = connection.prepare(query.toString());
            Iterator<String> it = keySet.iterator();
            int i = 1;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    statement.bindText(i, it.next());
                    i++;
                }
            }
            try {
                int columnIndex = CursorUtil.getColumnIndex(statement, "EventUid");
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    String key = statement.getText(columnIndex);
                    if (arrayMap.containsKey(key)) {
                        String eventUid = statement.getText(0);
                        String text = statement.getText(1);
                        arrayMap.put(key, new SymptomEventEntity(eventUid, text));
                    }
                }
            } finally {
                statement.close();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // unnamed.AppUtils2
    public final Object updateSuspend(Object entity, Continuation continuation) {
        CalendarEventEntity calendarEventEntity = (CalendarEventEntity) entity;
        // Code 0 routes this RouteFunction as the update case, inside the same kind of transaction
        // as fetch and delete.
        return AppUtils2.runInTransaction(this.database, false, true, new RouteFunction(this, calendarEventEntity, 0), continuation);
    }
}
