/*
 * Applies add, edit and delete actions for growth records to the child_growth table as background
 * WorkManager work. Callers pass a record list and an action to enqueueRecordAction, which stores
 * both as strings in the work input. doWork reads them back and dispatches on the action name to
 * insertRecords, editRecords or deleteRecords inside one transaction, then sends a local
 * broadcast. Rows are never physically removed: superseded or deleted rows get deleted set to
 * "true" and synced set to "false".
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenvetix.pregbaby.api.service.tool.ToolTrackerSyncManager
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class GrowthTrackerDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * The subclass captures the generic List<ToolTrackerRecord> type, so Gson builds
     * ToolTrackerRecord objects instead of untyped maps.
     */
    private class RecordListTypeToken : TypeToken<List<ToolTrackerRecord>>()

    /**
     * Each action travels as its name string in the work input, and doWork matches on that name,
     * so renaming a constant changes what already-enqueued work is able to run.
     */
    enum class RecordAction {
        ADD_RECORD,
        EDIT_RECORD,
        DELETE_RECORD
    }

    companion object {
        @JvmStatic
        fun enqueueRecordAction(
            records: List<ToolTrackerRecord>,
            context: Context,
            userAction: RecordAction,
        ) {
            // The whole list is held in one string in Data, and WorkManager limits the total size
            // of Data, so a very large list may not fit.
            val inputParams = Data.Builder()
                .putString("growthTrackerRecords", Gson().toJson(records))
                .putString(
                    "growthTrackerDatabaseAction",
                    userAction.name
                )
                .build()
            val recordRequest = OneTimeWorkRequest.Builder(GrowthTrackerDatabaseWorker::class.java)
                .setInputData(inputParams)
                .build()

            // No unique-work policy is used, so two calls become independent jobs with no ordering
            // between them.
            WorkManager.getInstance(context).enqueue(recordRequest)
        }
    }

    /**
     * Matches only the live row that has the same member, child, date, biometric type and
     * identifier; if nothing matches, the update changes no rows.
     */
    private fun markRecordDeleted(record: ToolTrackerRecord, database: SQLiteDatabase) {
        val editSql = ToolTrackerSelection()
            .globalId(record.memberId)
            .and()
            .childId(record.childId)
            .and()
            .date(record.entryDate)
            .and()
            .type(record.biometricType)
            .and()
            .uuId(record.identifier)
            .and()
            .isDeleted(
                "false"
            )

        database.update("child_growth", buildDeletedValues(), editSql.sel(), editSql.args())
    }

    /**
     * Shared by every soft-delete path. A synced value of "false" flags the row for the next sync,
     * and updatedAt is set to the current time in milliseconds.
     */
    private fun buildDeletedValues(): ContentValues {
        return ContentValues().apply {
            put("deleted", "true")
            put("synced", "false")
            put("updatedAt", System.currentTimeMillis())
        }
    }

    /**
     * For each record, the matching live row is soft-deleted first. A record whose value is
     * exactly 0.0 therefore clears that entry without inserting a replacement.
     */
    fun insertRecords(records: List<ToolTrackerRecord>, database: SQLiteDatabase) {
        for (record in records) {
            /* If there is already an entry at this time for
                   this measurement, mark that entry deleted before inserting the new measurement. */
            markRecordDeleted(record, database)

            /* Only insert new value if its non-zero to avoid placing
                   empty entries in database. */
            if (record.value != 0.0) {
                val insert = ToolTrackerSyncManager().convertRecordToContentValues(record)
                database.insert("child_growth", null, insert)
            }
        }
    }

    /**
     * Matches on identifier alone, among live rows only, so the record's other fields play no part
     * in the selection.
     */
    fun deleteRecords(records: List<ToolTrackerRecord>, database: SQLiteDatabase) {
        for (record in records) {
            /* Never delete records manually, we mark them as deleted. */
            val identifiers =
                arrayOf(record.identifier)
            val deleteSql = ToolTrackerSelection()
                .uuId(*identifiers)
                .and()
                .isDeleted("false")

            database.update("child_growth", buildDeletedValues(), deleteSql.sel(), deleteSql.args())
        }
    }

    /**
     * A record with a null or empty identifier is treated as new: markRecordDeleted runs first,
     * and a nonzero value is inserted under a fresh UUID. Otherwise, a nonzero value updates the
     * live row with that identifier, and a value of 0.0 soft-deletes it.
     */
    fun editRecords(records: List<ToolTrackerRecord>, database: SQLiteDatabase) {
        for (record in records) {
            /* If there is already an entry at this time for
                   this measurement, mark that entry deleted before inserting the new measurement. */
            if (record.identifier.isNullOrEmpty()) {
                markRecordDeleted(record, database)
            }

            val identifiers =
                arrayOf(record.identifier)
            // Built from the identifier as it stands before a fresh UUID may be assigned below.
            // The branch that assigns one inserts instead of using this selection.
            val updateSql = ToolTrackerSelection()
                .uuId(*identifiers)
                .and()
                .isDeleted("false")

            if (record.value != 0.0) {
                /* If the record is not empty, try and reuse the same identifier,
                       but make a new one if it isn't there. */
                if (record.identifier.isNullOrEmpty()) {
                    // Written back onto the deserialized record so that
                    // convertRecordToContentValues stores the new identifier.
                    record.identifier = UUID.randomUUID().toString()

                    val insert = ToolTrackerSyncManager().convertRecordToContentValues(record)
                    database.insert("child_growth", null, insert)
                } else {
                    val values = ContentValues().apply {
                        put("date", record.entryDate)
                        put("value", record.value)
                        // Keeps the record's own updatedAt rather than the current time that
                        // buildDeletedValues uses. Member, child and type columns are left
                        // unchanged.
                        put("updatedAt", record.updatedAt)
                        put("synced", "false")
                    }

                    database.update("child_growth", values, updateSql.sel(), updateSql.args())
                }
            } else {
                /* If the record is empty, mark it as deleted. */
                database.update("child_growth", buildDeletedValues(), updateSql.sel(), updateSql.args())
            }
        }
    }

    override fun doWork(): Result {
        val growthRecords = inputData.getString("growthTrackerRecords")
        // A missing or empty JSON string fails the work before any database access.
        if (growthRecords.isNullOrEmpty()) return Result.failure()

        // Deserialize records passed from input data.
        val records: List<ToolTrackerRecord>? =
            Gson().fromJson(growthRecords, RecordListTypeToken().type)

        val userAction = inputData.getString("growthTrackerDatabaseAction")
            ?: return Result.failure()

        val dbHelper =
            DatabaseHelper.getInstance(applicationContext)
        val database = dbHelper.writableDatabase
        // Every record of one job is written inside this single transaction, which is committed
        // only after the chosen action finishes.
        database.beginTransaction()
        when (userAction) {
            // The `!!` throws if Gson returns null, for example when the JSON is the literal null.
            RecordAction.EDIT_RECORD.name -> editRecords(records!!, database)
            // do an insert
            RecordAction.ADD_RECORD.name -> insertRecords(records!!, database)
            RecordAction.DELETE_RECORD.name -> deleteRecords(records!!, database)
            else -> {
                return Result.failure()
            }
        }

        database.setTransactionSuccessful()
        database.endTransaction()

        /* Signal that the database work has completed. */
        val databaseBroadcast = Intent("database_operation_completed")
        // Sent only after endTransaction, so receivers of database_operation_completed read
        // committed rows.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(databaseBroadcast)

        return Result.success()
    }
}
