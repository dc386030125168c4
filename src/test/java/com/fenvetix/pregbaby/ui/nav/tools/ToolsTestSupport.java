package com.fenvetix.pregbaby.ui.nav.tools;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.RoomDatabase;

import java.util.function.BooleanSupplier;

import unnamed.AppComponentHolder;
import unnamed.DaoProvider;

/** What the tools' tests share: a signed-in user with one expected child in the app's database, and bounded waits. */
public final class ToolsTestSupport {
    public static final long CHILD_ID = 4242L;

    private ToolsTestSupport() {}

    /** The app's Room database, as the graph opens it. */
    public static RoomDatabase db() {
        return ((DaoProvider) AppComponentHolder.appComponent.providerQ.get()).database;
    }

    /** Stores a user whose active child is due in 100 days (the rows the profile repository reads). */
    public static void storeUserWithChild() {
        long now = System.currentTimeMillis();
        androidx.sqlite.db.SupportSQLiteDatabase w = db().getOpenHelper().getWritableDatabase();
        w.execSQL("INSERT INTO `User` (`GlobalId`,`LegacyId`,`ActiveChildId`,`IsPreconception`,`Email`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{"test-user", 1L, CHILD_ID, 0, "user@example.com", now, now, "Synced"});
        w.execSQL("INSERT INTO `Child` (`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Gender`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES ((SELECT `_id` FROM `User` LIMIT 1),?,?,?,?,?,?,?,?,?,?)",
                new Object[]{CHILD_ID, now + 100L * 86_400_000L, 1, 0, "Unknown", 0, 0, now, now, "Synced"});
    }

    /** Runs the main looper until the condition holds, for at most about five seconds of background work. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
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
