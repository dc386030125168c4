/*
 * Applies batches of growth tracker records to the child_growth table on a background
 * IntentService. Callers use start to pass the records and a DatabaseAction in the intent.
 * onHandleIntent runs the matching static method inside one transaction and then sends a local
 * database_operation_completed broadcast. Rows are never physically removed: a delete sets deleted
 * to true, synced to false and updatedAt to now.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import helpers.BaseIntentService;

import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;

import java.util.ArrayList;
import java.util.UUID;

import calendar.DateUtils;
import db.DatabaseHelper;
import growth.GrowthFilter;
import mapping.RecordValuesMapper;
import query.QueryFilter;

public class GrowthTrackerDatabaseService extends BaseIntentService {

    public enum DatabaseAction {
        ADD_RECORD,
        EDIT_RECORD,
        DELETE_RECORD
    }

    public GrowthTrackerDatabaseService() {
        super(GrowthTrackerDatabaseService.class.getName());
    }

    /**
     * Each record first soft-deletes the live row it would replace and is then inserted only if
     * its value is nonzero, so a zero value acts as a delete. Example: re-adding a weight of 0 for
     * the same member, child, date, type and record id only marks the old row deleted.
     */
    public static void insertRecords(ArrayList<ToolTrackerRecord> insertRecords, SQLiteDatabase db) {
        for (ToolTrackerRecord trackerRecord : insertRecords) {
            // If the record exists, mark it as deleted
            markRecordDeleted(trackerRecord, db);

            // If the value is empty don't create new record in db.
            if (trackerRecord.getValue() != 0) {
                RecordValuesMapper mapper = new RecordValuesMapper();

                db.insert("child_growth", null, mapper.toContentValues(trackerRecord));
            }
        }
    }

    /**
     * Only live rows with the record's id are marked, so a row that is already deleted keeps its
     * earlier updatedAt.
     */
    public static void deleteRecords(ArrayList<ToolTrackerRecord> deleteRecords, SQLiteDatabase db) {
        for (ToolTrackerRecord trackerRecord : deleteRecords) {
            // For the Growth Tracker, only mark the record as deleted instead of removing it from the db.
            QueryFilter filter = new GrowthFilter().id(trackerRecord.getId()).and().deleted("false");

            db.update("child_growth", createDeletedValues(), filter.getSelection(), filter.getSelectionArgs());
        }
    }

    /**
     * A row must meet all six conditions to match, so a record that differs in any of member,
     * child, date, type or record id leaves existing rows untouched.
     */
    private static void markRecordDeleted(ToolTrackerRecord newRecord, SQLiteDatabase db) {
        QueryFilter filter = new GrowthFilter()
                .memberId(newRecord.getMemberId()).and()
                .childId(newRecord.getChildId()).and()
                .date(newRecord.getDate()).and()
                .type(newRecord.getType()).and()
                .recordId(newRecord.getId()).and()
                .deleted("false");

        db.update("child_growth", createDeletedValues(), filter.getSelection(), filter.getSelectionArgs());
    }

    /**
     * A record without an id gets a fresh random UUID and is inserted as a new row after the old
     * matching row is soft-deleted. A record with an id has its date, value and updatedAt
     * rewritten in place and is marked unsynced. A zero value instead soft-deletes the live row
     * selected by the id filter.
     */
    public static void updateRecords(ArrayList<ToolTrackerRecord> insertRecords, SQLiteDatabase db) {
        for (ToolTrackerRecord trackerRecord : insertRecords) {
            // Only a record without an id replaces a live row; one with an id is updated in place below.
            if (trackerRecord.getId() == null) {
                markRecordDeleted(trackerRecord, db);
            }

            // If the record exists, edit the value.
            QueryFilter filter = new GrowthFilter().id(trackerRecord.getId()).and().deleted("false");

            if (trackerRecord.getValue() != 0) {
                if (trackerRecord.getId() == null) {
                    UUID uuid = UUID.randomUUID();
                    // The id is written back onto the caller's record object, so that object
                    // carries the generated id after this call.
                    trackerRecord.setId(uuid.toString());

                    RecordValuesMapper mapper = new RecordValuesMapper();
                    db.insert("child_growth", null, mapper.toContentValues(trackerRecord));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("date", trackerRecord.getDate());
                    values.put("value", trackerRecord.getValue());
                    values.put("updatedAt", trackerRecord.getUpdatedAt());
                    values.put("synced", "false");

                    db.update("child_growth", values, filter.getSelection(), filter.getSelectionArgs());
                }
            } else {
                db.update("child_growth", createDeletedValues(), filter.getSelection(), filter.getSelectionArgs());
            }
        }
    }

    /**
     * A new ContentValues is built on each call, so updatedAt is the time of that call rather than
     * of the whole batch.
     */
    private static ContentValues createDeletedValues() {
        ContentValues values = new ContentValues();
        values.put("deleted", "true");
        values.put("synced", "false");
        values.put("updatedAt", DateUtils.now());

        return values;
    }

    public static void start(ArrayList<ToolTrackerRecord> trackerRecords, Context context, DatabaseAction action) {
        Intent intent = new Intent(context, GrowthTrackerDatabaseService.class);
        intent.putExtra("growthTrackerRecords", trackerRecords);
        intent.putExtra("growthTrackerDatabaseAction", action);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<ToolTrackerRecord> trackerRecords = (ArrayList<ToolTrackerRecord>) intent.getSerializableExtra("growthTrackerRecords");

        // A missing or empty list returns before any transaction starts, and no completion
        // broadcast is sent.
        if (trackerRecords == null || trackerRecords.size() <= 0) {
            return;
        }

        DatabaseAction action = (DatabaseAction) intent.getSerializableExtra("growthTrackerDatabaseAction");

        final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        db.beginTransaction();

        switch (action) {
            case ADD_RECORD:
                insertRecords(trackerRecords, db);
                break;
            case EDIT_RECORD:
                updateRecords(trackerRecords, db);
                break;
            case DELETE_RECORD:
                deleteRecords(trackerRecords, db);
                break;
        }

        // Marking the transaction successful before endTransaction is what commits the batch;
        // without it every change made in the switch is rolled back.
        db.setTransactionSuccessful();
        db.endTransaction();

        // Send results through a local broadcast.
        Intent broadcastIntent = new Intent("database_operation_completed");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }
}
