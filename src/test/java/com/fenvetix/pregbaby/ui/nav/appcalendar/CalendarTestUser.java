package com.fenvetix.pregbaby.ui.nav.appcalendar;

import android.database.Cursor;
import android.os.Looper;
import com.fenvetix.database.FenvetixDatabase;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The calendar tests' signed-in member (stored by SignedInUser, with a pregnancy due in 100 days) and their reads of the app's database. */
public final class CalendarTestUser {
    public static final String GLOBAL_ID = "member-1";
    public static final long CHILD_ID = 42L;

    private CalendarTestUser() { }

    /** The rows of [sql] (first column as text), waiting up to five seconds for at least one while the main looper runs. */
    public static List<String> awaitRows(String sql, String... args) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            FenvetixDatabase db = FenvetixDatabase.instance;
            if (db != null) {
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                    while (c.moveToNext()) {
                        StringBuilder row = new StringBuilder();
                        for (int col = 0; col < c.getColumnCount(); col++) {
                            if (col > 0) row.append('|');
                            row.append(c.getString(col));
                        }
                        rows.add(row.toString());
                    }
                }
            }
            if (rows.isEmpty()) {
                try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        }
        return rows;
    }
}
