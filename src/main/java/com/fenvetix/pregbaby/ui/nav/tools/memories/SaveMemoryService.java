package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesColumns;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesSelection;

/**
 * Service that takes care of our photo memory saving duties.
 *
 */
public class SaveMemoryService extends IntentService {


    /**
     * Also names the worker thread that IntentService runs onHandleIntent on.
     */
    private static final String SERVICE_NAME = "MemorySaveService";

    public SaveMemoryService() {
        super(SERVICE_NAME);
    }

    /**
     * Looks up the stored memory for the given photo path and saves a row with the new description and milestone.
     *
     * @param inIntent Intent with the photo path, description and milestone
     */
    @Override
    protected void onHandleIntent(Intent inIntent) {

        // IntentService handles one intent at a time on a worker thread, so this database work
        // stays off the main thread.
        SQLiteDatabase memoryDB = CalendarHelper.getInstance(getApplicationContext()).getWritableDatabase();
        String photoPath = inIntent.getStringExtra("PHOTO_PATH_EXTRA");
        String photoDesc = inIntent.getStringExtra("PHOTO_DESC_EXTRA");
        // The milestone defaults to 1 when the intent carries no milestone extra.
        int photoMilestone = inIntent.getIntExtra("PHOTO_MILESTONE_EXTRA", 1);

        // Find the memory stored for this photo path
        MemoriesSelection selection = new MemoriesSelection();
        selection.memoryphotopath(photoPath);
        String[] projection = MemoriesColumns.ALL_COLUMNS;

        // Neither ordering nor a limit is given, so if several rows share this photo path,
        // moveToFirst takes whichever one the database returns first.
        Cursor memCursor = memoryDB.query(false, "memories",
                projection, selection.sel(), selection.args(), null, null, null, null);

        if (null != memCursor) {
            // If no row matches the photo path, nothing is written and no broadcast is sent.
            if (memCursor.getCount() > 0 && memCursor.moveToFirst()) {
                // use the one we have
                PhotoModel myPhoto = new PhotoModel(memCursor);
                // Only description and milestone change; member, baby, paths and timestamp come
                // from the stored row.
                myPhoto.description = photoDesc;
                myPhoto.milestone = photoMilestone;
                updateMemory(memoryDB, myPhoto);
                memCursor.close();
            } else {
                memCursor.close();
            }
        }
    }


    /**
     * Makes a set of photo attribute inserts for a photo and sticker.
     *
     * @param inMemoryDB  DB to insert to
     * @param inPhotoInfo Model to be inserted (cannot be insert-specific)
     */
    private void updateMemory(SQLiteDatabase inMemoryDB, PhotoModel inPhotoInfo) {


        SQLiteStatement memoryStmt;

        // Column order here must match bind indexes 1 to 7 below.
        String americaStmt = "INSERT INTO memories("
                + "memberID,"
                + "babyID,"
                + "memoryMilestone,"
                + "memoryDescription,"
                + "memoryPhotoPath,"
                + "memoryThumbPath,"
                + "memoryTimesatmp"
                + ") VALUES (?, ?, ?, ?, ?, ?, ?)";

        memoryStmt = inMemoryDB.compileStatement(americaStmt);

        inMemoryDB.beginTransaction();

        memoryStmt.bindLong(1, inPhotoInfo.getMemberId());
        memoryStmt.bindLong(2, inPhotoInfo.getBabyId());
        memoryStmt.bindLong(3, inPhotoInfo.getMilestone());
        // bindString rejects null, so description, photo path and thumb path must all be non-null
        // by this point.
        memoryStmt.bindString(4, inPhotoInfo.getDescription());
        memoryStmt.bindString(5, inPhotoInfo.getPhotoFilePath());
        memoryStmt.bindString(6, inPhotoInfo.getThumbFilePath());
        memoryStmt.bindLong(7, inPhotoInfo.getTimestamp());

        memoryStmt.executeInsert();

        inMemoryDB.setTransactionSuccessful();
        inMemoryDB.endTransaction();

        // Sent only after the insert has been committed, so receivers of "memories_updated" see
        // the new row.
        Intent brIntent = new Intent("memories_updated");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(brIntent);
    }
}
