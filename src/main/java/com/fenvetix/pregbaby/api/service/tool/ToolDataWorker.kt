package com.fenvetix.pregbaby.api.service.tool

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi
import com.fenvetix.authentication.AuthServiceXml
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ToolModel
import com.fenvetix.pregbaby.api.model.ToolRecord
import com.fenvetix.pregbaby.persistence.PreferencesStore
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder
import javax.inject.Inject
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint
import retrofit2.Response

/**
 * Sends one tool's pending records to the server, then stores the records and sync time the server
 * returns.
 */
class ToolDataWorker(
    private val context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {


    // Create properties that will be setup by dependency injection.
    @Inject
    lateinit var pregBabyApplication: PregBabyApplication
    @Inject
    lateinit var datastore: PreferencesStore
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var toolsSyncApiEndpoint: ToolsSyncApiEndpoint
    @Inject
    lateinit var authService: AuthServiceXml
    @Inject
    lateinit var okHttpClientBuilder: AccessTokenOkHttpClientBuilder

    @Inject
    lateinit var toolsSyncApi: ToolsSyncApi

    /**
     * This runs before the property initializers below it. The lateinit fields above must be set
     * before doWork reads them.
     */
    init {
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    /**
     * Filled by loadPendingRecords and cleared only after a successful response marks these rows
     * synced.
     */
    private val pendingRecords = mutableListOf<ToolRecord>()
    private lateinit var toolSyncManager: ToolSyncManager
    private var syncTime: Long = 0
    private var retryCount: Int = 0
    private lateinit var globalId: String

    companion object ToolSyncHelper {

        // Keep track of the tag, used in filtering logs.
        private val logTag = ToolDataWorker::class.simpleName

        /**
         * For each record, rows with the same identifier are deleted and the record is inserted,
         * stamped synced and owned by bcMemberId.
         */
        fun replaceRecords(
            records: List<ToolRecord>,
            database: SQLiteDatabase,
            toolSyncManager: ToolSyncManager,
            bcMemberId: Long?
        ) {
            // A null bcMemberId writes nothing at all.
            bcMemberId?.let { id ->
                records.forEach { record ->
                    // Remove existing records with the same identifier.
                    toolSyncManager.newToolSelection.apply {
                        uuId(record.identifier)
                        database.delete(toolSyncManager.toolTableName, sel(), args())
                    }

                    // Insert a new record.
                    record.isSynced = true
                    record.setBcMemberId(id)
                    val contentValues = toolSyncManager.convertRecordToContentValues(record)
                    val result =
                        database.insert(toolSyncManager.toolTableName, null, contentValues)
                    // insert returns -1 on failure. The old row is already deleted, the error is
                    // only logged, and the loop goes on.
                    if (result == -1L) {
                        Log.e(logTag, "Error inserting into [${toolSyncManager.toolTableName}]")
                    }
                }
            }
        }

        /**
         * Use this function to enqueue a one-time sync request. This worker will run as soon as possible
         * at the discretion of the system.
         */
        @JvmStatic
        fun enqueueWork(context: Context, isFullSync : Boolean, syncManagerType : ToolSyncManagerType) {
            // These keys and the SyncManagerType name must match what doWork reads.
            val data: Data = workDataOf(
                "extra_tool_sync" to syncManagerType.name,
                "is_full_sync" to isFullSync
            )

            // No constraints or unique name are set, so every call enqueues a separate run.
            val request: WorkRequest =
                OneTimeWorkRequestBuilder<ToolDataWorker>()
                    .setInputData(data)
                    .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    /**
     * Load all records that still need to be synced to the database.
     * Read them into a list, and add the list to the tool model.
     */
    private fun loadPendingRecords() {
        // The query depends on the member current at the time of the run.
        val selection = toolSyncManager.getToolSelection(pregBabyApplication.member)
        val calendarDb =
            DatabaseHelper.getInstance(context).readableDatabase

        // Load all records that still need to be synced to the database into a list.
        calendarDb.query(
            false, toolSyncManager.toolTableName, null, selection.sel(), selection.args(), null, null, selection.order(), null
        )?.use {
            // An empty cursor leaves pendingRecords untouched.
            if (it.count > 0 && it.moveToFirst()) {
                do {
                    pendingRecords.add(toolSyncManager.createToolRecordFromDb(it))
                } while (it.moveToNext())
            }
        }

        // Add the sync time and the pending records to the tool model.
        toolSyncManager.toolModel?.timestamp = syncTime
        toolSyncManager.toolModel?.items =
            pendingRecords
    }

    /**
     * This is called when a sync responds with an error. If it is an auth error, we refresh
     * the auth token and retry the sync, whose result is returned.
     */
    private fun handleSyncFailure(response: Response<JsonObject>): ListenableWorker.Result? {
        // Only a 401 refreshes and retries, and only while retryCount is 0 or 1, so there are at
        // most two extra attempts.
        if (response.code() == 401 && retryCount <= 1) {
            // With no member, this returns without sending the done broadcast.
            val model = pregBabyApplication.member ?: return null
            val member = authService.getMember(model.authToken).execute().body()
            // The token is replaced only if the refresh returns one; otherwise the retry still
            // runs with the old token.
            member?.payload?.member?.authAccessToken?.let {
                model.authAccessToken = member.payload.member.authAccessToken
            }
            retryCount++
            return performSync()
        } else {
            broadcastAction("ACTION.sync_api_done")
            Log.e(logTag, "Tool data sync failed: [${toolSyncManager.toolName}] " +
                        "Response [${response.code()}: ${response.body()}")
        }
        return null
    }

    /**
     * Called after the server responds so we can extract the records and update our database.
     */
    private fun saveServerResponse(json: JsonObject) {
        // Extract all records from the response and save them to our database.
        val newModel =
            gson.fromJson(
                json,
                toolSyncManager.toolModelClazz
            ) as ToolModel

        // Null or empty items skip the database, but the sync time below is still stored.
        newModel.items?.takeIf { it.isNotEmpty() }?.also {
            // Save the records in a single transaction.
            val db = DatabaseHelper.getInstance(applicationContext).writableDatabase
            // All replacements commit together in one transaction.
            db.beginTransaction()
            try {
                @Suppress("UNCHECKED_CAST")
                replaceRecords(it as List<ToolRecord>, db, toolSyncManager, pregBabyApplication.member?.bcMemberId)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        // The next getToolSyncTime for this tool and globalId reads this value.
        datastore.setToolSyncTime(toolSyncManager.toolName, globalId, newModel.timestamp)
        broadcastAction("ACTION.sync_api_done")
    }

    /**
     * Broadcast a message that this sync action is done.
     */
    private fun broadcastAction(action: String) {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent(action))
    }

    /**
     * Make the web service call to perform the actual synchronization.
     */
    private fun performSync(): ListenableWorker.Result {
        // A failing cast here happens outside the try below, so doWork's catch handles it.
        val updatedModel = gson.toJson(
            toolSyncManager.toolModelClazz.cast(toolSyncManager.toolModel)

        ) ?: return ListenableWorker.Result.failure()

        try {
            val dataUrl = toolsSyncApi.syncTools(
                toolsSyncApiEndpoint.url + toolSyncManager.endpointUrl,
                JsonParser.parseString(updatedModel).asJsonObject
                    ?: return ListenableWorker.Result.failure()
            ).execute() ?: return ListenableWorker.Result.retry()

            // Server records are saved before local pending rows are marked synced.
            if (dataUrl.isSuccessful()) {
                // Get the returned json payload, if any.
                val json = dataUrl.body()

                // Save the newly added records from the response to our database.
                json?.also { saveServerResponse(json) }
                // Pending rows are marked synced even when the body is empty.
                markRecordsSynced()
                return ListenableWorker.Result.success()
            }
            else {
                // Sync failure
                handleSyncFailure(dataUrl)?.let { return it }
            }
        } catch (t: Throwable) {
            // Listeners still get the done broadcast, and the run ends as failure.
            Log.e(logTag, "syncWithServer - ${t.message}: ", t.cause)
            broadcastAction("ACTION.sync_api_done")
        }

        return ListenableWorker.Result.failure()
    }

    /**
     * The response was successful, so mark the records as synced.
     */
    private fun markRecordsSynced() {
        if (pendingRecords.isNotEmpty()) {
            // There is one selection argument per pending record, so three records give three
            // arguments.
            val identifiers = arrayOfNulls<String>(pendingRecords.size)
            for (j in pendingRecords.indices) {
                identifiers[j] = pendingRecords[j].identifier
            }
            val calendarDb =
                DatabaseHelper.getInstance(context).writableDatabase
            val selection = toolSyncManager.newToolSelection.uuId(*identifiers)
            val contentValues = ContentValues()
            contentValues.put("synced", "true")
            calendarDb.update(
                toolSyncManager.toolTableName,
                contentValues,
                selection.sel(),
                selection.args()
            )

            pendingRecords.clear()
        }
    }

    /**
     * The order is: announce start, choose the manager, read the member and last sync time, load
     * pending records, then sync.
     */
    override fun doWork(): ListenableWorker.Result {
        broadcastAction("ACTION.sync_api_started")

        // Determine which sync manager to run from the input data
        val syncManagerType = inputData.getString("extra_tool_sync")  ?: return ListenableWorker.Result.failure()

        // Only this name is handled; any other SyncManagerType name fails without syncing.
        if (syncManagerType == "ToolTrackerSyncManager") {
            toolSyncManager = ToolTrackerSyncManager() as ToolSyncManager
        }
        else {
            return ListenableWorker.Result.failure()
        }

        val bcMember = pregBabyApplication.member

        // globalId is part of the sync-time key, so a run without it fails.
        globalId = bcMember?.globalId ?: return ListenableWorker.Result.failure()

        syncTime = datastore.getToolSyncTime(
            toolSyncManager.toolName, globalId
        )

        loadPendingRecords()

        // If there are no records to sync, we're done.
        if (!inputData.getBoolean("is_full_sync", false)) {
            // An incremental run with nothing pending ends as failure without a server call. A
            // full sync proceeds even with no items.
            val items = toolSyncManager.toolModel?.items
            if (items.isNullOrEmpty()) {
                return ListenableWorker.Result.failure()
            }
        }

        try {
            return performSync()
        }
        catch (t: Throwable) {
            // Anything thrown from performSync outside its own try ends here.
            Log.e(logTag, "doWork - ${t.message}: ", t.cause)
            FirebaseCrashlytics.getInstance().log(t.toString())

            return ListenableWorker.Result.failure()
        }
    }
}
