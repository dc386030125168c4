package com.fenvetix.pregbaby.ui.nav.tools;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import unnamed.AppComponentHolder;
import unnamed.DaoProvider;

/** What the tools' tests share: their child's id (the member is stored by SignedInUser) and reads of the app's database. */
public final class ToolsTestSupport {
    public static final long CHILD_ID = 4242L;

    private ToolsTestSupport() {}


    /** The app's Room database, as the graph opens it. */
    public static RoomDatabase db() {
        return ((DaoProvider) AppComponentHolder.appComponent.providerQ.get()).database;
    }

    /** The first row of a parameterized query, as text columns; null when it has none. */
    public static String[] firstRow(String sql, Object... args) {
        try (Cursor c = db().getOpenHelper().getWritableDatabase().query(sql, args)) {
            if (!c.moveToFirst()) return null;
            String[] row = new String[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
            return row;
        }
    }
}
