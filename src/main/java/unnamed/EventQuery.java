/*
 * Loads one user's Events rows of one type whose TargetDate falls in a range, skips rows with a
 * given SyncStatus, orders them newest DateCreated first, and attaches each row's notes, symptom,
 * symptom items and appointment. invoke receives the connection and steps the same statement
 * twice. The first pass gathers every Uid into four maps, and the DAO loaders then fill those
 * maps. After a reset, the second pass builds the entities and looks up their related data by Uid.
 * The statement is closed in every case.
 */
package unnamed;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EventQuery implements Function1 {

    public final String userId;

    public final String eventType;

    /**
     * Rows whose SyncStatus equals this value exactly are excluded.
     */
    public final String syncStatus;

    /**
     * Inclusive lower bound, because BETWEEN includes both ends; if startDate is greater than
     * endDate, no rows match.
     */
    public final long startDate;

    public final long endDate;

    public final CalendarDao rowMapper;

    public EventQuery(String userId, String eventType, String syncStatus, long startDate, long endDate, CalendarDao calendarDao) {
        this.userId = userId;
        this.eventType = eventType;
        this.syncStatus = syncStatus;
        this.startDate = startDate;
        this.endDate = endDate;
        this.rowMapper = calendarDao;
    }

    @Override
    public final Object invoke(Object db) {
        // The five ? placeholders are bound by position, in the order they appear: user, type,
        // excluded status, start, end.
        final String _sql = "\n            SELECT\n                * \n            FROM\n                Events\n            WHERE\n                UserId = ?\n                AND Type = ?\n                AND SyncStatus != ?\n                AND TargetDate BETWEEN ? AND ?\n            ORDER BY\n                 DateCreated DESC\n        ";
        final String _tmp = this.userId;
        final String _tmp_1 = this.eventType;
        final String _tmp_2 = this.syncStatus;
        final long _tmp_3 = this.startDate;
        final long _tmp_4 = this.endDate;
        final CalendarDao dao = this.rowMapper;
        // The argument must be a SqlConnection; any other object fails with a ClassCastException.
        final SqlConnection connection = (SqlConnection) db;
        final SqliteStatement _result = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _result.bindText(_argIndex, _tmp);
            _argIndex = 2;
            _result.bindText(_argIndex, _tmp_1);
            _argIndex = 3;
            _result.bindText(_argIndex, _tmp_2);
            _argIndex = 4;
            _result.bindLong(_argIndex, _tmp_3);
            _argIndex = 5;
            _result.bindLong(_argIndex, _tmp_4);
            // Resolves each column position once, by name, so that both loops read the columns by
            // index.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_result, "_id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_result, "Uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_result, "Type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_result, "SubType");
            final int _cursorIndexOfTargetDate = CursorUtil.getColumnIndexOrThrow(_result, "TargetDate");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_result, "DateCreated");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_result, "DateModified");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_result, "SyncStatus");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_result, "ChildId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_result, "UserId");
            // Each map is keyed by Uid; the single-valued relations start with null placeholders
            // that the DAO loaders fill in.
            final androidx.collection.ArrayMap _collectionNotes = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSymptom = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSymptomItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionAppointment = new androidx.collection.ArrayMap(0);
            // First pass: collect the keys of all related rows
            while (_result.step()) {
                final String _tmpKey = _result.getText(_cursorIndexOfUid);
                _collectionNotes.put(_tmpKey, null);
                final String _tmpKey_1 = _result.getText(_cursorIndexOfUid);
                _collectionSymptom.put(_tmpKey_1, null);
                final String _tmpKey_2 = _result.getText(_cursorIndexOfUid);
                // Every Uid gets an empty list even if it has no items, because the second pass
                // uses getValue, which throws when a key is absent; containsKey keeps a duplicate
                // Uid from replacing an existing list.
                if (!_collectionSymptomItems.containsKey(_tmpKey_2)) {
                    _collectionSymptomItems.put(_tmpKey_2, new ArrayList());
                }
                final String _tmpKey_3 = _result.getText(_cursorIndexOfUid);
                _collectionAppointment.put(_tmpKey_3, null);
            }
            // Rewinds the statement so the second loop sees the rows again; the bound parameters
            // stay in place.
            _result.reset();
            // The loaders run between the two passes, after all the keys are known, so each one
            // can fetch its related rows for the whole key set.
            dao.loadNotesInto(connection, _collectionNotes);
            dao.loadSymptomsInto(connection, _collectionSymptom);
            dao.loadSymptomItemsInto(connection, _collectionSymptomItems);
            dao.loadAppointmentsInto(connection, _collectionAppointment);
            final ArrayList _result_1 = new ArrayList();
            while (_result.step()) {
                final long id;
                id = _result.getLong(_cursorIndexOfLocalId);
                final String uid;
                uid = _result.getText(_cursorIndexOfUid);
                final CalendarKind type;
                // Stored text values are turned into enum values by the AppUtils4 lookups.
                type = AppUtils4.findDbEventType(_result.getText(_cursorIndexOfType));
                final EventType subType;
                subType = AppUtils4.findDbEventSubType(_result.getText(_cursorIndexOfSubType));
                final long targetDate;
                targetDate = _result.getLong(_cursorIndexOfTargetDate);
                final long dateCreated;
                dateCreated = _result.getLong(_cursorIndexOfDateCreated);
                final long dateModified;
                dateModified = _result.getLong(_cursorIndexOfDateModified);
                final SyncStatus syncStatus;
                syncStatus = AppUtils4.findDbEventSyncStatus(_result.getText(_cursorIndexOfSyncStatus));
                String _tmp_11;
                // ChildId is the only column checked for NULL before reading; a NULL there yields
                // a null child id.
                if (_result.isNull(_cursorIndexOfChildId)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _result.getText(_cursorIndexOfChildId);
                }
                final String userId;
                userId = _result.getText(_cursorIndexOfUserId);
                final CalendarEventEntity eventEntity;
                eventEntity = new CalendarEventEntity(id, uid, type, subType, targetDate, dateCreated, dateModified, syncStatus, _tmp_11, userId);
                final NoteEntry notes;
                final String key;
                key = _result.getText(_cursorIndexOfUid);
                // The notes, the symptom and the appointment stay null when the loaders found no
                // matching row.
                notes = (NoteEntry)_collectionNotes.get(key);
                final SymptomEventEntity symptom;
                final String key_1;
                key_1 = _result.getText(_cursorIndexOfUid);
                symptom = (SymptomEventEntity)_collectionSymptom.get(key_1);
                final List symptomItems;
                final String key_2;
                key_2 = _result.getText(_cursorIndexOfUid);
                // Kotlin's getValue throws NoSuchElementException for a missing key; every Uid was
                // added in the first pass.
                Object _orFail_symptomItems = kotlin.collections.MapsKt.getValue(_collectionSymptomItems, key_2);
                symptomItems = (List)_orFail_symptomItems;
                final AppointmentEntry appointment_ = (AppointmentEntry)_collectionAppointment.get(_result.getText(_cursorIndexOfUid));
                // The results keep the statement's DateCreated DESC order.
                _result_1.add(new CalendarEventWithAdditionalData(eventEntity, notes, symptom, symptomItems, appointment_));
            }
            return _result_1;
        } finally {
            // Closes the statement even if binding, loading or mapping throws.
            _result.close();
        }
    }
}
