package com.fenvetix.pregbaby.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.fenvetix.database.FenvetixDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localytics.androidx.Localytics;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as a phone runs it: the manifest's launcher routes on the member stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The app keeps its database in a static; each test's fresh install starts without it. */
    @After
    public void closeDatabase() {
        if (FenvetixDatabase.instance != null) FenvetixDatabase.instance.close();
        FenvetixDatabase.instance = null;
    }

    @Test
    public void freshInstallOpensWelcome() throws Exception {
        Datastore datastore = ((PregBabyApplication) RuntimeEnvironment.getApplication()).datastore;
        int opens = datastore.getNonResettableAppOpenCounter();
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
        // The start counts the open where the home tooltip reads its session id.
        assertEquals(opens + 1, datastore.getNonResettableAppOpenCounter());
        // The first launch hands the device's push token on (isFirstRun starts true).
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), Localytics.getPushRegistrationId());
    }

    @Test
    public void storedMemberOpensMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FenvetixDatabase.migrations.dao(app);
        long now = System.currentTimeMillis();
        FenvetixDatabase.instance.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO `User` (`GlobalId`,`LegacyId`,`IsPreconception`,`Email`,`DateCreated`,`DateUpdated`,`SyncStatus`) VALUES (?,?,?,?,?,?,?)",
                new Object[] {"member-1", 1L, 0, "member@example.com", now, now, "Synced"});
        assertEquals(MainTabActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER filter; returns the screen it goes on to. */
    private static Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), main).setup();
        // The route comes from the view model's work on the IO dispatcher, delivered on the main looper.
        TestWork.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher started no screen", next);
        return next;
    }
}
