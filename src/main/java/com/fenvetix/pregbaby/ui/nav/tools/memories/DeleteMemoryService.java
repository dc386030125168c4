/*
 * Deletes memory rows that match a given photo path on the service's worker thread, then sends a
 * local "memories_updated" broadcast so listeners can reload. Requests are handled one at a time,
 * in the order they arrive.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesSelection;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class DeleteMemoryService extends IntentService {
    public static final String SERVICE_NAME = "DeleteMemoryService";

    public DeleteMemoryService(){
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String photoUri = intent.getStringExtra("PHOTO_PATH_EXTRA");
        SQLiteDatabase db = CalendarHelper.getInstance(getApplicationContext()).getWritableDatabase();
        MemoriesSelection selection = new MemoriesSelection();
        // Matching is on the photo path column, so every row with that path is removed, not just
        // one.
        selection.memoryphotopath(photoUri);

        //DELETE A MEMORY.
        db.beginTransaction();
        // Uses an instrumented wrapper around the database delete. The transaction is committed
        // straight after.
        SQLiteInstrumentation.delete(db, "memories", selection.sel(), selection.args());
        db.setTransactionSuccessful();
        db.endTransaction();

        //TELL EVERYBODY WE DID A THING.
        Intent completeIntent = new Intent("memories_updated");
        // The broadcast is sent whether or not any row matched.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(completeIntent);
    }
}
