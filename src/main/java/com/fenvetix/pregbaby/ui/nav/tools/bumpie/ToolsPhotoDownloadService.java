/*
 * Downloads memory photos that have a remote file URL but no local path, saves them as JPEG files
 * in internal storage and records each local path in the bumpie_memories table. startDownload runs
 * only with a network connection and a non-empty auth token and global id. It loads the matching
 * rows, sends the upload-started broadcast and starts this service in the foreground with the
 * records as the imageRecords extra. In every other case it sends the sync-finished broadcast at
 * once. performUploadDownload and onUploadDownloadCompleted fill in the ToolsPhotoService hooks.
 * The progress value starts at 50 and rises by 50/imageRecords.size() for each saved photo.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.bumpiememories.BumpieMemorySelection;
import com.fenvetix.pregbaby.util.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class ToolsPhotoDownloadService extends ToolsPhotoService {
    /**
     * Reads the rows that match a non-empty file URL, an empty local photo path and isDeleted
     * "false", in the selection's order. The cursor is closed after the rows are read.
     */
    private static ArrayList<BumpieMemoryRecord> loadRecords(Context context) {
        ArrayList<BumpieMemoryRecord> records = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        BumpieMemorySelection query = new BumpieMemorySelection();
        query.byNotFileUrl("").and().byLocalPhotoPath("").and().byIsDeleted("false");
        Cursor c = db.query(false, "bumpie_memories", null, query.sel(), query.args(), null, null, query.order(), null);
        while (c.moveToNext()) {
            BumpieMemoryRecord record = new BumpieMemoryRecord(c);
            records.add(record);
        }
        c.close();

        return records;
    }

    public static void startDownload(Context context, PregBabyApplication app) {
        if (NetworkUtil.networkConnectionAvailable(context) && !TextUtils.isEmpty(app.getMember().getAuthToken()) && !TextUtils.isEmpty(app.getMember().getGlobalId())) {
            ArrayList<BumpieMemoryRecord> records = loadRecords(context);
            // An empty result sends the sync-finished broadcast instead of starting the service.
            if (records != null && records.size() > 0) {
                ToolsPhotoService.sendUploadStartedBroadcast(context);
                Intent downloadIntent = new Intent(context, ToolsPhotoDownloadService.class);
                downloadIntent.putExtra("imageRecords", records);
                ContextCompat.startForegroundService(context, downloadIntent);
            } else {
                ToolsPhotoService.sendSyncFinishedBroadcast(context);
            }
        } else {
            ToolsPhotoService.sendSyncFinishedBroadcast(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PregBabyApplication.getAppComponent().inject(this);
        // Downloads fill the second half of the bar. With 4 records, progress goes 62.5, 75, 87.5,
        // 100.
        progress = 50;
    }

    @Override
    protected void onUploadDownloadCompleted() {
        ToolsPhotoService.sendSyncFinishedBroadcast(this);
        stopForeground(true);
        stopSelf();
    }

    @Override
    protected void performUploadDownload(BumpieMemoryRecord record) {
        String photoPath = "";

        // The path depends on the media type: bumpie photos are stored per week and child, and
        // memories go to the memory folder. Any other type keeps an empty path, so opening the
        // output stream fails, the error is logged and the row is not updated.
        if (record.getMediaType().equalsIgnoreCase(PhotoType.BUMPIE.getValue())) {
            photoPath = ToolsPhotoPathHelper.getBumpieInternalPath(this, record.getTimeUnit(), Long.toString(record.getChildId()));
        } else if ( record.getMediaType().equalsIgnoreCase(PhotoType.MEMORY.getValue())) {
            photoPath = ToolsPhotoPathHelper.getMemoryInternalPath(this);
        }

        // Set on the record now, but it is written to the database only by saveLocalPath after the
        // file has been written.
        record.setLocalPhotoPath(photoPath);
        Bitmap downloadedBitmap;

        try {
            String mediaFileUrl = record.getMediaFileUrl();
            Call<ResponseBody> photoService = toolsSyncApi.downloadPhoto(mediaFileUrl);

            // A synchronous call on the current thread. Retrofit gives a null body for
            // unsuccessful responses, and the method then returns with no progress.
            Response<ResponseBody> theResponse = photoService.execute();
            ResponseBody body = theResponse.body();
            if (body == null) {
                return;
            }
            downloadedBitmap = null;
            byte[] photoBytes = body.bytes();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // On OutOfMemoryError, tries again with inSampleSize 2, 3 and so on up to 32, decoding
            // at a smaller size each time. If every try fails, or the bytes cannot be decoded, the
            // bitmap stays null.
            while (options.inSampleSize <= 32) {
                try {
                    downloadedBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length, options);
                    break;
                } catch (OutOfMemoryError oome) {
                    FirebaseCrashlytics.getInstance().log(oome.toString());
                    options.inSampleSize++;
                }
            }

            if (downloadedBitmap == null) {
                return;
            }

            FileOutputStream localFileOut;
            try {
                localFileOut = new FileOutputStream(photoPath);
                try {
                    // Re-encodes as JPEG at quality 100 whatever the downloaded format was.
                    downloadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOut);
                    localFileOut.flush();
                } finally {
                    localFileOut.close();
                }
                // Runs only after the stream has been closed without an exception.
                saveLocalPath(record);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }


        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }

    /**
     * Stores the local path on the row with the record's UUID, then adds this record's share of
     * the second half of the progress and broadcasts it as an int.
     */
    private void saveLocalPath(BumpieMemoryRecord record) {
        BumpieMemorySelection query = new BumpieMemorySelection();
        query.byUUID(record.getIdentifier());

        ContentValues cv = new ContentValues();
        cv.put( "localPhotoPath", record.getLocalPhotoPath());

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("bumpie_memories", cv, query.sel(), query.args());


        progress += 50.0 / imageRecords.size();

        ToolsPhotoService.sendProgressBroadcast(this, (int) progress);
    }
}
