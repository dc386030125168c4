/*
 * Stores a member 140 days before the due date, inserts one UserStageNotification row, and runs
 * UserStageNotificationsWorker until it sets an alarm. It then broadcasts the alarm's saved intent
 * and expects notification 21 with the row's title, on a channel that exists.
 */
package com.fenvetix.pregbaby.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.App;
import unnamed.DaoProvider;

/** A stage notification that UserStageNotificationsWorker schedules reaches the app's receiver when its alarm goes off, which posts it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void alarmPostsTheNotificationItCarries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestWork.init();
        SignedInUser.storeExpecting("stage-notified", 140);
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        // NotificationId 21 is the id the posted notification is read back under, and Title "Week
        // 30" is its expected title.
        daos.database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO UserStageNotification (NotificationId, StageMappingId,"
                + " Title, Teaser, TargetUrl) VALUES (21, 'preg30-1', 'Week 30', 'Your baby this week', 'app://stage')");
        // getResult waits only for the enqueue; the alarm itself is polled for on the next line.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(UserStageNotificationsWorker.class)).getResult().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm is peeked twice, once in the idleUntil wait and once for the value, so a
        // missing alarm fails with this message.
        assertNotNull("the week 30 alarm", TestWork.idleUntil(() -> alarms.peekNextScheduledAlarm() != null) ? alarms.peekNextScheduledAlarm() : null);

        // The clock is not moved: the PendingIntent's saved intent is broadcast directly, as the
        // alarm would deliver it.
        app.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(21);
        assertNotNull(posted);
        assertEquals("Week 30", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The channel is looked up by the id the notification carries.
        assertNotNull("its channel exists", nm.getNotificationChannel(posted.getChannelId()));
    }
}
