package com.fenvetix.pregbaby.ui.nav.appcalendar;

import android.database.Cursor;
import android.os.Looper;
import com.fenvetix.database.FenvetixDatabase;
import com.fenvetix.pregbaby.api.model.Gender;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import org.robolectric.RuntimeEnvironment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.ProfileRepository;
import unnamed.UserSession;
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

    /**
     * Signs the member in as the app does: the profile is stored through ProfileRepository (as after
     * a server fetch) and the app repository follows the profile flow, as the splash starts it.
     */
    static User2 signIn() throws InterruptedException {
        // A phone starts WorkManager from the manifest's startup provider, which Robolectric doesn't run.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        AppComponent component = AppComponentHolder.getAppComponent();
        WeekRangeResolver stages = (WeekRangeResolver) component.providerO.get();
        long due = System.currentTimeMillis() + 100L * 86_400_000L;
        UserChild child = MixedTypeAdapter.createChild(stages, 0L, CHILD_ID, due, false, true, false, "Bean",
                Gender.Unknown, null, false, false, 0L, 0L, SyncStatus.Synced);
        User2 user = new User2(0L, GLOBAL_ID, 7L, "member@example.com", null, null, null, null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                new PregnancyChildHolder(child), Collections.singletonList(child), Collections.emptyList(),
                0L, 0L, SyncStatus.Synced);
        ProfileRepository profiles = (ProfileRepository) component.providerP.get();
        AppRepository app = (AppRepository) component.providerV.get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> profiles.refreshUserIfStale(user, cont));
        FlowKt.launchIn(app.getStateFlow(), app.getScope());
        for (int i = 0; i < 100 && (UserSession.currentUser() == null || app.getUser() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        if (UserSession.currentUser() == null) throw new AssertionError("the stored member was not loaded");
        return UserSession.currentUser();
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
