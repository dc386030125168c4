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

    /**
     * WorkManager as the manifest's androidx.startup provider sets it up on a device (Robolectric starts no
     * providers here); a second call in the same process keeps the first.
     */
    public static void initWorkManager() {
        try {
            androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(),
                    new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // initialized by an earlier test of this process
        }
    }

    /**
     * Stores a user whose active child is due in 100 days (the rows the profile repository reads). The app's
     * database object is a process-wide static that outlives each test, so the tables the tools' tests write start empty.
     */
    public static void storeUserWithChild() {
        storeUserWithChild(System.currentTimeMillis() + 100L * 86_400_000L, "Unknown", 0);
    }

    /** Stores a user whose active child has this birth (or due) date and gender; born says whether the birth was reported. */
    public static void storeUserWithChild(long birthdate, String gender, int born) {
        long now = System.currentTimeMillis();
        androidx.sqlite.db.SupportSQLiteDatabase w = db().getOpenHelper().getWritableDatabase();
        for (String table : new String[]{"User", "Child", "KickTrackerSessions", "Contractions", "GrowthTrackerRecord"}) {
            w.execSQL("DELETE FROM `" + table + "`");
        }
        w.execSQL("INSERT INTO `User` (`GlobalId`,`LegacyId`,`ActiveChildId`,`IsPreconception`,`Email`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{"test-user", 1L, CHILD_ID, 0, "user@example.com", now, now, "Synced"});
        w.execSQL("INSERT INTO `Child` (`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Gender`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES ((SELECT `_id` FROM `User` LIMIT 1),?,?,?,?,?,?,?,?,?,?)",
                new Object[]{CHILD_ID, birthdate, 1, born, gender, 0, 0, now, now, "Synced"});
    }

    /** Runs the main looper until the condition holds, for at most about fifteen seconds of background work. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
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
