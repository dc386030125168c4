/*
 * Syncs one tool type's local rows with the server, for each queued intent. onHandleIntent reads a
 * ToolSyncType from the extras and loads that type's rows for the current user into the type's
 * sync state. It posts that state as JSON when a full sync is requested or there are rows to send.
 * On success, loadRecords, sync, saveResponse and markSynced share the fields syncType, records,
 * locale and lastSyncTime: server records replace local rows by id, the sent rows are flagged
 * synced, and the new sync time is stored. A 401 response refreshes the token and retries. Every
 * outcome after a request ends in notifySyncFinished.
 */
package com.fenvetix.pregbaby.api.service.tool;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ToolModel;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.fenvetix.pregbaby.api.service.BaseIntentService;
import com.fenvetix.pregbaby.persistence.ChildRepository;
import com.fenvetix.pregbaby.persistence.provider.DbHelperFactory;
import com.fenvetix.pregbaby.persistence.provider.base.Selection;
import com.fenvetix.pregbaby.persistence.provider.tool.IdInFilter;
import com.fenvetix.pregbaby.persistence.provider.tool.QueryBuilder;
import com.fenvetix.pregbaby.remote.api.ToolApi;
import com.fenvetix.pregbaby.remote.config.ApiConfig;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoDownloadService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.shared.auth.MemberApi;
import lib.shared.auth.storage.DataStore;
import retrofit2.Response;

public class ToolDataService extends BaseIntentService {
	private static final String logTag = ToolDataService.class.getSimpleName();

	@Inject PregBabyApplication application;
	@Inject ChildRepository syncRepository;
	@Inject Gson gson;
	@Inject ApiConfig apiConfig;
	@Inject MemberApi memberApi;
	@Inject DataStore dataStore;
	@Inject ToolApi toolApi;

	private ToolSyncType syncType;
	private List<ToolRecord> records;
	private String locale;
	private long lastSyncTime;
	/**
	 * Counts token-refresh retries for the current intent only; it is reset to 0 for each intent
	 * before any request.
	 */
	private int retryCount = 0;

	@Override
	protected void onHandleIntent(Intent intent) {
		// Dependencies are injected at the start of every intent, before any of the @Inject fields
		// are read.
		PregBabyApplication.getDaggerComponent().inject(this);

		if (!intent.getExtras().containsKey("extra_tool_sync")) {
			Log.e(logTag, "Need EXTRA_TOOL_SYNC_MANAGER extra when calling ToolDataService");
			return;
		}

		syncType = (ToolSyncType) intent.getSerializableExtra("extra_tool_sync");
		retryCount = 0;

		locale = application.user().locale();
		// The last sync time is keyed by type name plus the user's locale, and loadRecords copies
		// it into the sync state, so it is sent with the request.
		lastSyncTime = syncRepository.getSyncTime(syncType.typeName(), locale);

		loadRecords();

		boolean fullSync = intent.getExtras().getBoolean("is_full_sync");
		// This is evaluated after loadRecords, which has just stored the rows in the sync state.
		// With no full sync and zero rows, nothing is sent and no finished notice is raised.
		boolean isEmpty = syncType == null || syncType.syncState().records() == null || syncType.syncState().records().size() <= 0;

		if (fullSync || !isEmpty) {
			try {
				// sync catches its own request errors. This outer catch covers what happens before
				// its try block, such as a failure while serializing the state.
				sync();
			} catch (Exception e) {
				Log.e(logTag, e.getMessage(), e);
				FirebaseCrashlytics.getInstance().log(e.toString());
			}
		}
	}

	/**
	 * Reads the type's table with the filter built for the current user and converts each row with
	 * fromCursor. It stores the list and lastSyncTime into the sync state, which sync then
	 * serializes. A query with no rows stores an empty list.
	 */
	private void loadRecords() {
		records = new ArrayList<>();

		Selection s = syncType.filterFor(application.user());
		SQLiteDatabase db = DbHelperFactory.getHelper(this).getReadableDatabase();
		Cursor cursor = db.query(false, syncType.tableName(), null, s.selection(), s.selectionArgs(), null, null, s.orderBy(), null);

		if (cursor != null) {
			// The do-while reads the first row before advancing, so the getCount check is what
			// keeps an empty cursor out of the loop.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					records.add(syncType.fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		syncType.syncState().setLastSyncTime(lastSyncTime);
		syncType.syncState().setRecords(records);
	}

	private void sync() {
		// Class.cast only checks the type, throwing ClassCastException if the sync state is not an
		// instance of the response type. Gson still serializes the object by its runtime class.
		String state = gson.toJson(syncType.responseType().cast(syncType.syncState()));

		try {
			String url = apiConfig.baseUrl() + syncType.endpoint();
			// getAsJsonObject throws unless the state serialized to a JSON object. That exception
			// is caught below and still ends in a finished notice.
			JsonElement json = JsonParser.parseString(state).getAsJsonObject();

			// execute runs the Retrofit call synchronously, which is acceptable here because
			// onHandleIntent runs on the job's background thread.
			Response<JsonElement> response = toolApi.sync(url, json).execute();

			if (response.isSuccessful()) {
				// saveResponse already sends the finished notice, so listeners are told before
				// markSynced flags the sent rows.
				saveResponse(response.body());
				markSynced();
			} else {
				handleFailure(response);
			}

		} catch (Exception e) {
			// Any exception, including one from the refresh or retry path in handleFailure, lands
			// here and is reported with a single finished notice.
			e.printStackTrace();

			notifySyncFinished();
		}
	}

	private void handleFailure(Response<JsonElement> response) throws IOException {
		// on a 401, refresh the access token and try this sync call again, at most twice
		if (response.code() != 401 || retryCount > 1) {
			notifySyncFinished();

			Log.e(logTag, "Tool data sync failed: [" + syncType.typeName() + "] Response [" + response.code() + ": " + response.body());
			return;
		}

		// The refresh runs synchronously. If the response lacks a token, the old token is kept,
		// and the retry below still runs and counts toward the limit.
		Response<BCMember> memberApiResponse = memberApi.refreshToken(application.user().accessToken()).execute();
		BCMember member = memberApiResponse.body();

		if (member != null
			&& member.payload != null
			&& member.payload.member != null
			&& member.payload.member.authAccessToken != null) {
			application.user().setAccessToken(member.payload.member.authAccessToken);
		}

		retryCount++;
		// The retry serializes the same sync state again, and the records field still holds the
		// rows that markSynced will flag.
		sync();
	}

	private void markSynced() {
		// mark all the records we sent up as "synced = true"
		if (records == null || records.size() <= 0) return;

		// The ids of the rows that were sent feed an IdInFilter, so only those rows are updated.
		String[] ids = new String[records.size()];

		for (int i = 0; i < records.size(); i++) {
			ids[i] = records.get(i).getId();
		}

		SQLiteDatabase database = DbHelperFactory.getHelper(this).getWritableDatabase();

		Selection filter = new IdInFilter().whereId(ids);

		ContentValues values = new ContentValues();
		// The flag is written as the text "true", so anything reading the synced column sees that
		// string.
		values.put("synced", "true");

		database.update(syncType.tableName(), values, filter.selection(), filter.selectionArgs());

		// reset records to empty list
		records = new ArrayList<>();
	}

	/**
	 * Parses the body into the type's model class and writes its records in one transaction. The
	 * name records here is the server's list, which shadows the field holding the sent rows. The
	 * sync time is saved and the finished notice is sent even when the list is empty.
	 */
	private void saveResponse(JsonElement response) {
		ToolModel model = gson.fromJson(response, syncType.responseType());
		List<? extends ToolRecord> records = model.records();

		if (records != null && records.size() > 0) {
			SQLiteDatabase db = DbHelperFactory.getHelper(getApplicationContext()).getWritableDatabase();

			db.beginTransaction();
			try {
				saveRecords(records, db, syncType, application.user().childId());
				// If saveRecords throws, this line is skipped, and endTransaction then rolls back
				// every delete and insert made in the loop.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}

		syncRepository.saveSyncTime(syncType.typeName(), locale, model.syncTime());
		notifySyncFinished();
	}

	private void notifySyncFinished() {
		// A full-sync type starts the photo download service in place of a broadcast. Every other
		// type sends a local broadcast "sync_api_finished" within the app.
		if (syncType instanceof ToolSyncTypeFull) {
			ToolsPhotoDownloadService.start(this, application);
		} else {
			Intent intent = new Intent("sync_api_finished");

			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/**
	 * Upserts each record by deleting any row with its id, then inserting it. Each record is
	 * marked synced and given childId before conversion. The caller owns any transaction. A failed
	 * insert (-1) is logged and the loop moves on.
	 */
	public static void saveRecords(List<? extends ToolRecord> list, SQLiteDatabase database, ToolSyncType syncManager, long childId) {

		for (int i = 0; i < list.size(); i++) {
			// get a filter for a single record id
			QueryBuilder<?> queryBuilder = syncManager.newRecordFilter();
			queryBuilder.whereId(list.get(i).getId());

			//remove any matching record from the table
			database.delete(syncManager.tableName(), queryBuilder.selection(), queryBuilder.selectionArgs());

			//insert the one we just got back from the server
			list.get(i).setSynced(true);
			ToolRecord record = list.get(i);
			record.setChildId(childId);
			ContentValues values = syncManager.toValues(record);
			long insertId = database.insert(syncManager.tableName(), null, values);

			if (insertId == -1) {
				Log.e(logTag, "Error inserting into [" + syncManager.tableName() + "]");
			}
		}
	}

	/**
	 * is_full_sync is added only when true; onHandleIntent reads a missing key as false. All work
	 * for this class is queued under job id 2000.
	 */
	public static void start(Context context, boolean fullSync, ToolSyncType syncType) {
		Intent intent = new Intent(context, ToolDataService.class);

		if (fullSync) {
			intent.putExtra("is_full_sync", true);
		}
		intent.putExtra("extra_tool_sync", syncType);

		JobIntentService.enqueueWork(context, ToolDataService.class, 2000, intent);
	}
}
