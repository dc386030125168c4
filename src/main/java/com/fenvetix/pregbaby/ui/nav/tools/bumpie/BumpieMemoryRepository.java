/*
 * Stores and reads bumpie and memory photo records in the bumpie_memories SQLite table, keyed by
 * child and stage (timeUnit). Each method that writes or queries hands its work to the injected
 * Executor and returns at once. A private worker method then runs the SQL and posts the outcome to
 * one of six SingleLiveEvent fields, which callers observe through the LiveData getters. Deletes
 * and edits keep the row: they match it by UUID, change a few columns, set synced to "false" and
 * stamp updatedAt.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.fenvetix.authentication.viewModel.SingleLiveEvent;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.bumpiememories.BumpieMemorySelection;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class BumpieMemoryRepository {

    private Executor executor;
    private SingleLiveEvent<Boolean> addRecordStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> deleteRecordStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> updateRecordStatus = new SingleLiveEvent<>();
    /**
     * Map from timeUnit to record, filled by queryByType for whichever photo type was queried
     * last; the constructor seeds it with an empty map.
     */
    private SingleLiveEvent<Map<Integer, BumpieMemoryRecord>> bumpiesMemories = new SingleLiveEvent<>();
    /**
     * Every matching row in query order, filled by the same query as the map above.
     */
    private SingleLiveEvent<List<BumpieMemoryRecord>> bumpieMemoryList = new SingleLiveEvent<>();
    /**
     * Single record for one child and stage, or null when queryRecord finds no row.
     */
    private SingleLiveEvent<BumpieMemoryRecord> bumpieMemoryRecord = new SingleLiveEvent<>();
    /**
     * Writable handle opened once in the constructor and used from executor threads for every
     * statement.
     */
    private SQLiteDatabase database;

    @Inject
    public BumpieMemoryRepository(Context context,
                                  Executor executor) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        database = databaseHelper.getWritableDatabase();
        // Gives observers a non-null empty map before any query has finished.
        bumpiesMemories.postValue(new HashMap<>());
        this.executor = executor;
    }

    public void addBumpieMemory(BumpieMemoryRecord record) {
        executor.execute(() -> insertRecord(record));
    }

    public void deleteBumpieMemory(String identifier, PhotoType type) {

        executor.execute(() -> markDeleted(identifier));
    }

    /**
     * The result arrives later in bumpieMemoryRecord.
     */
    void fetchRecord(long childId, int unit) {
        executor.execute(() -> queryRecord(childId, unit));
    }

    public LiveData<Boolean> getAddRecordStatus() {
        return addRecordStatus;
    }

    public LiveData<List<BumpieMemoryRecord>> getBumpieMemoryList() {
        return bumpieMemoryList;
    }

    public LiveData<BumpieMemoryRecord> getBumpieMemoryRecord() {
        return bumpieMemoryRecord;
    }

    /**
     * Starts an asynchronous query for BUMPIE rows. Bumpie and memory queries post to the same two
     * fields, so whichever query finishes last replaces the other's results.
     */
    public void getBumpies(long childId) {
        fetchByType(childId, PhotoType.BUMPIE);
    }

    public LiveData<Map<Integer, BumpieMemoryRecord>> getBumpiesMemories() {
        return bumpiesMemories;
    }

    public LiveData<Boolean> getDeleteRecordStatus() {
        return deleteRecordStatus;
    }

    /**
     * Same as getBumpies but for MEMORY rows, sharing the same result fields.
     */
    public void getMemories(long childId) {
        fetchByType(childId, PhotoType.MEMORY);
    }

    public LiveData<Boolean> getUpdateRecordStatus() {
        return updateRecordStatus;
    }

    public void updateBumpieMemoryDescription(BumpieMemoryRecord record) {
        executor.execute(() -> updateDescription(record));
    }

    public void updateMemoryStage(BumpieMemoryRecord record) {
        executor.execute(() -> updateStage(record));
    }

    private void fetchByType(long childId, PhotoType type) {
        executor.execute(() -> queryByType(childId, type));
    }

    private void insertRecord(BumpieMemoryRecord record) {
        ContentValues values = BumpieMemorySelection.getBumpieMemoryContentValues(record);
        // Only MEMORY records get a computed sortId; a BUMPIE record is inserted with the values
        // first built from it.
        if (PhotoType.MEMORY.getValue().equals(record.getMediaType())) {
            BumpieMemorySelection selection = new BumpieMemorySelection();
            // Scopes the maximum to rows with the same child, stage and media type; deleted rows
            // are not filtered out, so their sortIds still count.
            selection.childId(record.getChildId()).and().byStage(record.getTimeUnit()).and().type(record.getMediaType());
            selection.orderByStage().orderByCreatedtAt();
            // The aggregate query returns one row. Example: existing sortIds 0, 1 and 4 in that
            // stage give the new record a sortId of 5.
            Cursor cursor = database.query("bumpie_memories",
                    new String[] {"MAX(sortId) AS sortId"},
                    selection.sel(), selection.args(), null, null, selection.order(), null);
            if (cursor.moveToFirst()) {
                int updateId = cursor.getInt(cursor.getColumnIndex("sortId"));
                record.setSortId(updateId + 1);
                // Rebuilt so the inserted values come from the record after setSortId.
                values = BumpieMemorySelection.getBumpieMemoryContentValues(record);
            }
            cursor.close();

        }
        // The status becomes true once insert returns, whatever row id it gave.
        database.insert("bumpie_memories", null, values);
        addRecordStatus.postValue(true);
    }

    /**
     * Soft delete: the row stays in the table, but both record queries filter on
     * isDeleted("false"), so it drops out of their results. The flags are stored as the strings
     * "true" and "false".
     */
    private void markDeleted(String identifier) {
        BumpieMemorySelection selection = new BumpieMemorySelection();
        selection.byUUID(identifier);
        ContentValues values = new ContentValues();
        values.put("deleted", "true");
        values.put("synced", "false");
        values.put("updatedAt", BCDateTimeFormatUtil.getEpochTimeInMillis());
        database.update("bumpie_memories", values, selection.sel(), selection.args());
        deleteRecordStatus.postValue(true);
    }

    /**
     * Posts the first non-deleted row for the child and stage. When nothing matches it posts null,
     * replacing any earlier record. The cursor is closed on both branches.
     */
    private void queryRecord(long childId, int unit) {
        BumpieMemorySelection selection = new BumpieMemorySelection();
        selection.childId(childId).and().isDeleted("false").and().byStage(unit);
        Cursor cursor = database.query(false, "bumpie_memories", null,
                selection.sel(), selection.args(), null, null, selection.order(), null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            bumpieMemoryRecord.postValue(new BumpieMemoryRecord(cursor));
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            bumpieMemoryRecord.postValue(null);
        }
    }

    private void queryByType(long childId, PhotoType type) {
        BumpieMemorySelection selection = new BumpieMemorySelection();
        selection.childId(childId).and().type(type.getValue()).and().isDeleted("false");
        selection.orderByStage().orderByCreatedtAt();

        Cursor cursor = database.query(false, "bumpie_memories", null,
                selection.sel(), selection.args(), null, null, selection.order(), null);
        Map<Integer, BumpieMemoryRecord> bumpiesMemories = new HashMap<>();
        List<BumpieMemoryRecord> recordList = new ArrayList<>();
        // A timeUnit seen twice keeps only the later row in the map, while the list keeps both.
        // For example, two memories at timeUnit 20 give one map entry and two list entries.
        while (cursor.moveToNext()) {
            bumpiesMemories.put(cursor.getInt(cursor.getColumnIndex("timeUnit")), new BumpieMemoryRecord(cursor));
            // A second record object is built from the same cursor row, so the map and the list
            // never share an instance.
            recordList.add(new BumpieMemoryRecord(cursor));
        }
        cursor.close();
        // The local map shadows the field, so this. is needed to post to the field.
        this.bumpiesMemories.postValue(bumpiesMemories);
        bumpieMemoryList.postValue(recordList);
    }

    private void updateDescription(BumpieMemoryRecord record) {
        BumpieMemorySelection queryBuilder = new BumpieMemorySelection();
        queryBuilder.byUUID(record.getIdentifier());
        ContentValues values = new ContentValues();
        values.put("description", record.getDescription());
        values.put("synced", "false");
        values.put("updatedAt", BCDateTimeFormatUtil.getEpochTimeInMillis());
        database.update("bumpie_memories", values, queryBuilder.sel(), queryBuilder.args());
        // updateStage posts to this same field, so observers cannot tell which edit completed. The
        // status is true after update returns, however many rows matched.
        updateRecordStatus.postValue(true);
    }

    private void updateStage(BumpieMemoryRecord record) {
        BumpieMemorySelection queryBuilder = new BumpieMemorySelection();
        queryBuilder.byUUID(record.getIdentifier());
        ContentValues values = new ContentValues();
        // Moves the record to another stage; its sortId is left as it was.
        values.put("timeUnit", record.getTimeUnit());
        values.put("synced", "false");
        values.put("updatedAt", BCDateTimeFormatUtil.getEpochTimeInMillis());
        database.update("bumpie_memories", values, queryBuilder.sel(), queryBuilder.args());

        updateRecordStatus.postValue(true);
    }
}
