package com.fenvetix.pregbaby.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.PregBabyApplication;

public class BootReceiver extends BroadcastReceiver {

    PregBabyApplication application;

    @Override
    public void onReceive(Context context, Intent intent) {

        // dependency injection
        PregBabyApplication.getAppComponent().inject(this);

        // Alarms do not survive a reboot: the calendar notification job schedules them again.
        CalendarNotificationHelper.startCalendarNotifications(application);
    }
}
