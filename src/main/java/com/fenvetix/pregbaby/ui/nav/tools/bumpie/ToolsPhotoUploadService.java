/*
 * Uploads the local photo of each bumpie_memories row that has an empty mediaFileUrl and stores
 * the server path returned for it. loadRecords selects those rows. performUploadDownload sends one
 * file as a multipart JPEG and writes back the first payload path, then raises progress by
 * 50/imageRecords.size() and broadcasts it. When the run is complete, onUploadDownloadCompleted
 * queues a bumpie memory sync through ToolDataWorker and stops the foreground service.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvetix.pregbaby.api.model.ToolsPhotoUpload;
import com.fenvetix.pregbaby.api.service.tool.ToolSyncManagerType;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.bumpiememories.BumpieMemorySelection;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

public class ToolsPhotoUploadService extends ToolsPhotoService {
    /**
     * Unlike the download query, this one does not filter on the deleted flag or the local path.
     */
    public static ArrayList<BumpieMemoryRecord> loadRecords(Context context) {
        ArrayList<BumpieMemoryRecord> records = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        BumpieMemorySelection query = new BumpieMemorySelection();
        query.byFileUrl("");
        Cursor c = db.query(false, "bumpie_memories", null, query.sel(), query.args(), null, null, query.order(), null);
        while (c.moveToNext()) {
            BumpieMemoryRecord record = new BumpieMemoryRecord(c);
            records.add(record);
        }
        c.close();

        return records;
    }

    @Override
    protected void onUploadDownloadCompleted() {
        ToolDataWorker.enqueueWork(this, true, ToolSyncManagerType.BumpieMemorySyncManager);
        stopForeground(true);
        stopSelf();
    }

    @Override
    protected void performUploadDownload(BumpieMemoryRecord record) {
        // The file is read from the local path when the request is sent.
        File photo = new File(record.getLocalPhotoPath());
        RequestBody requestFile = RequestBody.create(photo, MediaType.parse("image/jpeg"));
        // Sent as the "file" form field, with the local file's name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", photo.getName(), requestFile);
        try {
            Response<ToolsPhotoUpload> response = toolsSyncApi.uploadPhoto(body).execute();
            ToolsPhotoUpload toolsPhotoUpload = response.body();
            // Only the first payload entry's path is used. If the body is null or the payload is
            // empty, the row keeps its empty URL, so loadRecords selects it again on the next run.
            if (toolsPhotoUpload != null && toolsPhotoUpload.payload != null && toolsPhotoUpload.payload.size() > 0 && toolsPhotoUpload.payload.get(0) != null) {
                BumpieMemorySelection query = new BumpieMemorySelection();
                query.byUUID(record.getIdentifier());

                ContentValues cv = new ContentValues();
                cv.put("mediaFileUrl", toolsPhotoUpload.payload.get(0).path);

                DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.update("bumpie_memories", cv, query.sel(), query.args());

                // Progress rises only for uploads that succeeded, so failed records leave the
                // total short of a full step.
                progress += 50.0 / imageRecords.size();

                ToolsPhotoService.sendProgressBroadcast(this, (int) progress);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }
}
