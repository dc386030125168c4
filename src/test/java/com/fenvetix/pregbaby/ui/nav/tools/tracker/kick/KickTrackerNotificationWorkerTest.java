package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** I7: the kick-count reminder, run by WorkManager for a member 31 weeks pregnant, posts its notification and queues the next day's. */
@RunWith(RobolectricTestRunner.class)
public class KickTrackerNotificationWorkerTest {

    @Test
    public void reminderIsPostedAndRescheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestWork.init();
        SignedInUser.storeExpecting("kick-member", 60);

        assertEquals(WorkInfo.State.SUCCEEDED, run(app));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(3);
        assertNotNull("reminder posted", n);
        assertEquals(app.getString(R.string.notification__kick_tracker__title1), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("KickTrackerNotificationWorker.Worker").get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }

    private static WorkInfo.State run(Application app) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(KickTrackerNotificationWorker.class);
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
