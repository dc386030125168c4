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

    /** Whether [v] (laid out on a phone-sized screen) holds a text view showing [text]. */
    public static boolean shows(android.view.View v, String text) {
        if (!(v.getParent() instanceof android.view.View)) {
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 2000);
        }
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString().contains(text);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
