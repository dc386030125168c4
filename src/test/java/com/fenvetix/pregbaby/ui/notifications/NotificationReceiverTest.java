package com.fenvetix.pregbaby.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I5: a scheduled notification's alarm reaches the app's receiver, which posts the notification it carries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void alarmPostsTheNotificationItCarries() {
        Application app = RuntimeEnvironment.getApplication();
        Notification carried = new NotificationCompat.Builder(app, "stage")
                .setSmallIcon(R.drawable.ic_notification).setContentTitle("Week 21").build();
        // As UserStageNotificationsWorker builds the alarm for a milestone.
        Intent alarm = new Intent(app, NotificationReceiver.class)
                .setData(Uri.parse("21"))
                .putExtra("EXTRA.notification_id", 21)
                .putExtra("EXTRA.notification", carried);
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(21);
        assertNotNull(posted);
        assertEquals("Week 21", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
