package com.fenvetix.pregbaby.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvetix.pregbaby.PregBabyApplication;

public class BootReceiver extends BroadcastReceiver {

    PregBabyApplication application;

    @Override
    public void onReceive(Context context, Intent intent) {

        // dependency injection
        PregBabyApplication.getAppComponent().inject(this);

        // On Android O and later the job scheduler is asked to reschedule; older versions set the
        // alarms directly instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            application.getNotificationJobScheduler().schedule();
        } else {
            // Set the alarm here.
            NotificationHelper.scheduleAlarms(application);
        }
    }
}
