/*
 * Copies photo memories from an external content provider into this app. Each source row is turned
 * into a PhotoModel by migratePhoto, which copies the photo and then the thumbnail into internal
 * storage through migrateFile. Only rows whose two files both copied are collected.
 * saveMigratedMemories inserts them in one transaction, and then a flag marks migration as done.
 * Injection runs at the top of onHandleIntent because datastore is needed at the end; if the
 * provider cannot be reached, nothing is stored and the flag stays unset.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.IntentService;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;

public class MemoryMigrationService extends IntentService {
    public final static String SERVICE_NAME = "MemoryMigrationService";
    /**
     * Source table of the rows to migrate. Each row is read by PhotoModel.getMigratedPhotoModel,
     * which uses that table's column names.
     */
    public final static String MEMORIES_DATA_URI = "content://com.fenvetix.calendarapp.app.dbflow.photodatabase/PhotoTable";

    //Base URI for the photo and thumbnail files to be migrated.
    public final static String MEMORIES_PHOTO_URI = "content://com.fenvetix.mybabytoday.provider/";

    @Inject
    Datastore datastore;

    public MemoryMigrationService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fills datastore, which the flag write at the end of this method needs.
        PregBabyApplication.getDaggerComponent().inject(this);

        String dataUri = MEMORIES_DATA_URI;
        Uri memoriesURI = Uri.parse(dataUri);
        ContentResolver contentResolver = getContentResolver();
        // This is null when no provider answers for the URI. In that case the whole method is
        // skipped and the flag is not set.
        ContentProviderClient memoriesClient = contentResolver.acquireContentProviderClient(memoriesURI);
        ArrayList<PhotoModel> photos = new ArrayList<>();

        if (memoriesClient != null) {
            try {
                // Queries all columns and all rows, with no sort order.
                Cursor cursor = memoriesClient.query(memoriesURI, null, null, null, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            PhotoModel photoToSave = migratePhoto(cursor);

                            // A row whose files failed to copy is dropped here, and the loop moves
                            // on to the next row.
                            if (photoToSave != null) {
                                photos.add(photoToSave);
                            }
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                }
            } catch (RemoteException | IllegalStateException e) {
                // On a remote failure nothing is saved and the flag stays unset, so migration can
                // run on a later start.
                e.printStackTrace();
                memoriesClient.release();
                return;
            }

            // The client is released before the database work, so the provider connection is not
            // held during the inserts.
            memoriesClient.release();

            //STORE THE MIGRATED MEMORIES.
            saveMigratedMemories(photos);

            //Set the migrated flag so you don't do this again.
            datastore.persistHasMigratedMemories(true);
        }
    }

    private PhotoModel migratePhoto(Cursor cursor) {
        PhotoModel photo = PhotoModel.getMigratedPhotoModel(cursor);
        // The source URI is the base URI plus a name cut from the stored path. For example, a
        // stored path "/x/baby_photo_1.jpg" gives "baby_photo_1.jpg", which is also the name of
        // the copy in internal storage.
        Uri photoUri = Uri.parse(MEMORIES_PHOTO_URI + photo.getPhotoName());
        File outFile = new File(getFilesDir(), photo.getPhotoName());
        boolean migrated = false;

        // The thumbnail is tried only after the photo copy has returned true.
        if (migrateFile(photoUri, outFile)) {
            Uri thumbUri = Uri.parse(MEMORIES_PHOTO_URI + photo.getThumbName());
            File outThumbFile = new File(getFilesDir(), photo.getThumbName());

            if (migrateFile(thumbUri, outThumbFile)) {
                // The paths now point at the copies in internal storage, and those are what get
                // saved.
                photo.updatePhotoFilePath(outFile.getAbsolutePath());
                photo.updateThumbnailPath(outThumbFile.getAbsolutePath());
                migrated = true;
            } else {
                //ELSE CLEAR THE THUMBNAIL AND IMAGE
                if (outFile.exists()) {
                    outFile.delete();
                }

                if (outThumbFile.exists()) {
                    outThumbFile.delete();
                }
            }
        }

        // Null after a failed copy, so no row is saved with the source paths.
        return migrated ? photo : null;
    }

    public boolean migrateFile(Uri photoUri, File outFile) {
        try {
            // "r" opens the file read-only. A missing source raises FileNotFoundException, which
            // is an IOException, so the method returns false.
            ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(photoUri, "r");

            // When the descriptor is null, nothing is copied and the method still returns true.
            if (descriptor != null) {
                InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                try {
                    OutputStream out = new FileOutputStream(outFile);
                    try {
                        int read;
                        byte[] buffer = new byte[1024];

                        // Copies in chunks of up to 1024 bytes until read returns -1 at the end of
                        // the stream.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }

                        out.flush();
                    } finally {
                        // The nested finally blocks close the output and then the input, even when
                        // a copy step throws.
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException io) {
            //Handle errors upstream.
            return false;
        }


        return true;
    }

    private void saveMigratedMemories(ArrayList<PhotoModel> photos) {
        SQLiteDatabase db = CalendarHelper.getInstance(getApplicationContext()).getWritableDatabase();
        // One statement is compiled once and reused for every photo. The column order here fixes
        // bind indexes 1 to 7.
        String sql = "INSERT INTO memories(memberID, babyID, memoryMilestone, memoryDescription, memoryPhotoPath, memoryThumbPath, memoryTimesatmp) VALUES (?, ?, ?, ?, ?, ?, ?)";
        SQLiteStatement statement = db.compileStatement(sql);

        //Loop them in a transaction set!
        db.beginTransaction();

        try {
            for (PhotoModel photo : photos) {
                // Clears the previous photo's values before the next photo is bound.
                statement.clearBindings();

                statement.bindLong(1, photo.getMemberId());
                statement.bindLong(2, photo.getBabyId());
                statement.bindLong(3, photo.getMilestone());
                // bindString rejects null and the column is NOT NULL, so a missing description is
                // bound as "". Both paths are set for every saved photo.
                statement.bindString(4, photo.getDescription() != null ? photo.getDescription() : "");
                statement.bindString(5, photo.getPhotoFilePath());
                statement.bindString(6, photo.getThumbFilePath());
                statement.bindLong(7, photo.getTimestamp());

                statement.executeInsert();
            }

            // This is reached only if every insert succeeded. An exception skips it, so
            // endTransaction rolls back all rows of this run.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
