/*
 * Loads a single stored photo memory by its row id off the main thread, and returns null when no
 * row matches.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.persistence.provider.CalendarHelper;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesColumns;
import com.fenvetix.pregbaby.persistence.provider.memories.MemoriesSelection;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class MemoryLoader extends AsyncTaskLoader<PhotoModel> {
    long photoId;

    public MemoryLoader(Context context, long photoId) {
        super(context);
        this.photoId = photoId;
    }

    @Override
    public PhotoModel loadInBackground() {
        // The database is fetched on each load from the loader's context rather than held in a
        // field.
        SQLiteDatabase db = CalendarHelper.getInstance(getContext()).getReadableDatabase();

        MemoriesSelection memoriesSelection = new MemoriesSelection();
        memoriesSelection.id(photoId);

        Cursor c = SQLiteInstrumentation.query(db, "memories", MemoriesColumns.ALL_COLUMNS,
                memoriesSelection.sel(), memoriesSelection.args(), null, null, null);

        if (c != null) {
            // Only the first matching row is read. The cursor is closed on both the found and
            // not-found paths.
            if (c.getCount() > 0 && c.moveToFirst()) {
                PhotoModel photo = new PhotoModel(c);
                c.close();
                return photo;
            }

            c.close();
        }

        return null;
    }
}
