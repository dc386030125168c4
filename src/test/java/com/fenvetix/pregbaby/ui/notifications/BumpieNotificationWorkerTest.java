/*
 * Runs BumpieNotificationWorker through WorkManager for a member stored at a chosen pregnancy
 * stage. It checks notification id 2, its title, its channel and the single successor queued under
 * TAG. setUp grants the notification permission, calls TestWork.init and turns the bumpie switch
 * on. storeAt stores the member and asserts the stage that the day count gives, addBumpie inserts
 * MediaFiles rows directly, and run enqueues one request and waits for its end state. Each test
 * calls setUp before storing.
 */
package com.fenvetix.pregbaby.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import androidx.work.impl.WorkManagerImpl;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.DaoProvider;
import unnamed.StageDay;

/** The weekly bumpie reminder, run by WorkManager on the 6th day of a pregnancy week, posts its notification and queues the next day's. */
@RunWith(RobolectricTestRunner.class)
public class BumpieNotificationWorkerTest {

    /**
     * The tag the worker's queued successor carries; the tests count WorkInfos by it.
     */
    private static final String TAG = "BumpieNotification.Worker.Tag";

    @After
    public void endProcess() throws Exception {
        SignedInUser.endProcess();
    }

    @Test
    public void reminderIsPostedAndRescheduled() throws Exception {
        Application app = setUp();
        // 110 days into the pregnancy: week 15, its 6th day, no bumpie yet
        storeAt(app, 170, 15, 6);

        // The run's own state; the next day's request is a separate WorkInfo found by TAG.
        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        assertEquals(app.getString(R.string.bumpie_notification_first_bumpie_title), postedTitle(app));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Read by the channel id given as a string; the channel is created as part of the run.
        assertNotNull("its channel (Android 8+ shows nothing without)", nm.getNotificationChannel("com.fenvetix.pregnancytracker.bumpie"));
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosByTag(TAG).get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
        // the next run is due at 19:00 (tomorrow's from 18:55 on)
        Calendar due = Calendar.getInstance();
        // The successor's id is taken here; the Room read below runs on its own thread.
        String nextId = next.get(0).getId().toString();
        // Room reads off the main thread only
        Thread read = new Thread(() -> due.setTimeInMillis(
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(nextId).calculateNextRunTime()));
        read.start();
        // join waits at most 15 s. If the read has not finished by then, due still holds the
        // current time from Calendar.getInstance and the 19:00 check fails.
        read.join(15_000);
        // Locale.ROOT keeps the digits ASCII whatever the default locale; only hour and minute are
        // compared, so the date of the next run is not checked.
        assertEquals("19:00", String.format(Locale.ROOT, "%02d:%02d", due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE)));
    }

    /**
     * Only the week's 6th day posts; last week's bumpie without this week's asks for this week's; from week 39 with 15 bumpies and no
     * timelapse the timelapse text wins; the bumpie switch off posts nothing. Every run queues the next.
     */
    @Test
    public void reminderRules() throws Exception {
        Application app = setUp();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 171 days to due is one day before the 170-day 15w6d, so it is 15w5d: the run still
        // succeeds but posts nothing.
        storeAt(app, 171, 15, 5);
        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        assertNull("5th day", shadowOf(nm).getNotification(2));

        storeAt(app, 170, 15, 6);
        // TimeUnit 14 is last week's bumpie with none for week 15, which selects the current-week
        // title.
        addBumpie(14);
        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        assertEquals(app.getString(R.string.bumpie_notification_current_week_title), postedTitle(app));

        nm.cancelAll();
        // 2 days to due gives 39w6d.
        storeAt(app, 2, 39, 6);
        // Weeks 24 to 38 make 15 rows, the count the rule in the method's comment asks for.
        for (int week = 24; week < 39; week++) addBumpie(week);
        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        assertEquals(app.getString(R.string.bumpie_notification_timelapse_title), postedTitle(app));

        nm.cancelAll();
        ((Datastore) App.getAppComponent().getDatastoreProvider().get()).setNotificationsBumpie(false);
        // With the switch off the run ends FAILED, yet the next check still finds one entry under
        // TAG.
        assertEquals("switch off", WorkInfo.State.FAILED, run(app));
        assertNull(shadowOf(nm).getNotification(2));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(TAG).get().size());
    }

    private static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestWork.init();
        // The app graph's Datastore outlives a test in this JVM: the bumpie switch as installed (on)
        ((Datastore) App.getAppComponent().getDatastoreProvider().get()).setNotificationsBumpie(true);
        return app;
    }

    /**
     * Stores "bumpie-member" daysToDue days before the due date and compares the stage as text,
     * for example 170 gives "15w6". The failure message carries the stage's key.
     */
    private static void storeAt(Application app, int daysToDue, int week, int day) throws Exception {
        StageDay stage = SignedInUser.storeExpecting("bumpie-member", daysToDue).getCurrentChild().getStageDay();
        assertEquals("stage " + stage.getKey(), week + "w" + day, stage.getWeekNumber() + "w" + stage.getDayNumber());
    }

    /**
     * Inserts one MediaFiles row of Type "Bumpie" for "bumpie-member" and child 501 with TimeUnit
     * set to the week. The Uuid and image name are built from the week; the other columns are
     * fixed literals.
     */
    private static void addBumpie(int week) {
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        daos.database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO MediaFiles (Uuid, UserGlobalAuthId, ChildId, LocalImageName,"
                        + " HasLocalImage, SortOrder, DateCreated, DateUpdated, TimeUnit, Type, SyncStatus) VALUES (?, ?, ?, ?, 1, 0, 1, 1, ?, ?, ?)",
                new Object[]{"b" + week, "bumpie-member", 501L, "b" + week + ".jpg", week, "Bumpie", "Synced"});
    }

    /**
     * Fails with "reminder posted" when id 2 holds nothing; otherwise returns its EXTRA_TITLE as a
     * string.
     */
    private static String postedTitle(Application app) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(2);
        assertNotNull("reminder posted", n);
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /**
     * Same polling as in the kick test: up to 300 passes of looper idle and a 50 ms sleep. It
     * returns the last state read.
     */
    private static WorkInfo.State run(Application app) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(BumpieNotificationWorker.class);
        UUID id = request.getId();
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
