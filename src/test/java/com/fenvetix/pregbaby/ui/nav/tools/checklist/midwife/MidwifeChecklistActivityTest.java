package com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponentHolder;
import unnamed.DaoProvider;

/**
 * D16: the midwife (antenatal) checklist (opened from the tools tab) loads its sections from the app's server; with no server
 * reachable here, the spinner goes and an error snackbar tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MidwifeChecklistActivityTest {

    @Test
    public void unreachableServerEndsInAnErrorMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        androidx.sqlite.db.SupportSQLiteDatabase db = ((DaoProvider) AppComponentHolder.appComponent.providerQ.get())
                .database.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO `User` (`GlobalId`,`LegacyId`,`ActiveChildId`,`IsPreconception`,`Email`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES (?,?,?,?,?,?,?,?)", new Object[]{"checklist-user", 1L, 77L, 0, "user@example.com", now, now, "Synced"});
        db.execSQL("INSERT INTO `Child` (`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Gender`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus`)"
                + " VALUES ((SELECT `_id` FROM `User` LIMIT 1),?,?,?,?,?,?,?,?,?,?)",
                new Object[]{77L, now + 100L * 86_400_000L, 1, 0, "Unknown", 0, 0, now, now, "Synced"});

        MidwifeChecklistActivity activity = Robolectric.buildActivity(MidwifeChecklistActivity.class, new Intent(app, MidwifeChecklistActivity.class)).setup().get();
        for (int i = 0; i < 200 && activity.getSnackbar() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.getSnackbar() == null) Thread.sleep(50);
        }
        assertNotNull("error message shown", activity.getSnackbar());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
