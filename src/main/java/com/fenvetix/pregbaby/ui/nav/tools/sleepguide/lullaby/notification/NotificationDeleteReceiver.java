/*
 * Receives the broadcast for a dismissed notification and passes the application and the intent to
 * the tracking helper.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * Notification cancel receiver
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Context applicationContext = context.getApplicationContext();
        // The cast requires the app's Application class to be PregBabyApplication; any other class
        // throws ClassCastException here.
        PregBabyApplication application = (PregBabyApplication) applicationContext;

        NotificationUtil.trackDeleteNotification(application, intent);
    }
}
