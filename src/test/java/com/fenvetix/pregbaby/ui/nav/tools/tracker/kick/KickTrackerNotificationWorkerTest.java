/*
 * Runs KickTrackerNotificationWorker through WorkManager under Robolectric for a member stored a
 * set number of days before the due date. It checks what the worker posts as notification id 3 and
 * what it leaves queued under the unique work name "KickTrackerNotificationWorker.Worker". Each
 * test grants POST_NOTIFICATIONS and calls TestWork.init before storing the member, then calls
 * run, which enqueues one request and waits for its end state. moveDueDate rewrites the stored
 * Child rows directly, so a later run sees a later stage without storing a new member.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AppPreferences;
import unnamed.DaoProvider;

/** The kick-count reminder, run by WorkManager for a member 31 weeks pregnant, posts its notification and queues the next day's. */
@RunWith(RobolectricTestRunner.class)
public class KickTrackerNotificationWorkerTest {

    @org.junit.After
    public void endProcess() throws Exception {
        // The stores the reminder reads (its text rotation) outlive a test in this JVM, as a process would not.
        SignedInUser.endProcess();
    }

    @Test
    public void reminderIsPostedAndRescheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The worker's post is checked below, so the runtime notification permission is granted
        // before anything runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestWork.init();
        // 60 days to due is 20 days nearer than the 80-day start at 28w5d, so the stage is 31w4d,
        // past the start.
        SignedInUser.storeExpecting("kick-member", 60);

        // run returns the state the request finished in; SUCCEEDED here goes with a posted
        // reminder, while reminderRules shows FAILED runs that post nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both tests read the reminder back under id 3.
        Notification n = shadowOf(nm).getNotification(3);
        assertNotNull("reminder posted", n);
        assertEquals(app.getString(R.string.notification__kick_tracker__title1), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Its tap opens the app (the splash takes the app's links) with the kick tracker's link.
        android.content.Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // resolveActivity matches the saved tap intent against the app's manifest, so the check is
        // on where the system would send it.
        assertEquals(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // The successor is kept as unique work under this name, so exactly one entry, still
        // ENQUEUED, means one next-day run is waiting.
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("KickTrackerNotificationWorker.Worker").get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    /**
     * The reminder starts at the stage 28 weeks 5 days (due in 80 days; 28w4d gets none) and skips a day whose count is still running; each
     * run, posted or not, queues the next.
     */
    @Test
    public void reminderRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestWork.init();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 81 days to due is one day short of the start (28w4d), so the run ends FAILED and posts
        // nothing, yet the count below still finds one queued successor.
        SignedInUser.storeExpecting("kick-member", 81);
        assertEquals("28w4d", WorkInfo.State.FAILED, run(app));
        assertNull(shadowOf(nm).getNotification(3));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("KickTrackerNotificationWorker.Worker").get().size());

        // One day nearer, 80 days to due, on the same stored member reaches 28w5d.
        moveDueDate(80);
        assertEquals("28w5d", WorkInfo.State.SUCCEEDED, run(app));
        assertNotNull(shadowOf(nm).getNotification(3));

        // Cleared so the null check after the third run sees only what that run posts.
        nm.cancelAll();
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        // The running-session flag is set through the graph's AppPreferences, with the function
        // passed along returning 501L.
        prefs.getKickTrackerIsSessionActive().set(true, (kotlin.jvm.functions.Function0<Long>) () -> 501L);
        assertEquals("count running", WorkInfo.State.FAILED, run(app));
        assertNull(shadowOf(nm).getNotification(3));
    }

    /**
     * Sets BirthdateTimestamp on every Child row to now plus daysToDue days of 86_400_000 ms,
     * written through Room's writable database. For example, 80 gives now + 6_912_000_000 ms. The
     * long literal keeps the product in long.
     */
    private static void moveDueDate(int daysToDue) {
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        daos.database.getOpenHelper().getWritableDatabase().execSQL("UPDATE Child SET BirthdateTimestamp = ?",
                new Object[]{System.currentTimeMillis() + daysToDue * 86_400_000L});
    }

    /**
     * Polls the request's WorkInfo by id for at most 300 passes. Each pass idles the main looper
     * so work posted there proceeds, then sleeps 50 ms, which is about 15 s in all. It returns the
     * state last read, so a run that never finishes comes back unfinished and the caller's
     * assertEquals fails.
     */
    private static WorkInfo.State run(Application app) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(KickTrackerNotificationWorker.class);
        UUID id = request.getId();
        // Waiting on getResult means the request is stored before the first lookup by id.
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        WorkInfo info = null;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = WorkManager.getInstance(app).getWorkInfoById(id).get();
            if (info != null && info.getState().isFinished()) break;
            Thread.sleep(50);
        }
        return info.getState();
    }
}
