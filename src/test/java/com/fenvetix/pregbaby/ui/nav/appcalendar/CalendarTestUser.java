package com.fenvetix.pregbaby.ui.nav.appcalendar;

import android.database.Cursor;
import android.os.Looper;
import com.fenvetix.database.FenvetixDatabase;
import com.fenvetix.pregbaby.api.model.Gender;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import unnamed.AppComponentHolder;
import unnamed.AppRepository;
import unnamed.MixedTypeAdapter;
import unnamed.PregnancyChildHolder;
import unnamed.SyncStatus;
import unnamed.User2;
import unnamed.UserAddress;
import unnamed.UserChild;
import unnamed.WeekRangeResolver;

import static org.robolectric.Shadows.shadowOf;

/** The calendar tests' signed-in member (a pregnancy, due in 100 days) and their reads of the app's database. */
final class CalendarTestUser {
    static final String GLOBAL_ID = "member-1";
    static final long CHILD_ID = 42L;

    private CalendarTestUser() { }

    /** Makes the member the app repository's current user, as the profile flow does after sign-in. */
    static User2 signIn() {
        WeekRangeResolver stages = (WeekRangeResolver) AppComponentHolder.getAppComponent().providerO.get();
        long due = System.currentTimeMillis() + 100L * 86_400_000L;
        UserChild child = MixedTypeAdapter.createChild(stages, 1L, CHILD_ID, due, false, true, false, "Bean",
                Gender.Unknown, null, false, false, 0L, 0L, SyncStatus.Synced);
        User2 user = new User2(1L, GLOBAL_ID, 7L, "member@example.com", null, null, null, null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                new PregnancyChildHolder(child), Collections.singletonList(child), Collections.emptyList(),
                0L, 0L, SyncStatus.Synced);
        ((AppRepository) AppComponentHolder.getAppComponent().providerV.get()).setUser(user);
        return user;
    }

    /** The rows of [sql] (first column as text), waiting up to five seconds for at least one while the main looper runs. */
    static List<String> awaitRows(String sql, String... args) {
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
