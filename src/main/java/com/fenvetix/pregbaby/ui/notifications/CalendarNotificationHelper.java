/*
 * Decides whether weekly calendar notifications may run, then schedules or cancels the background
 * job that handles them; every call here uses job id 1001. Scheduling depends on three checks:
 * system notifications must be enabled, a member with an active child must exist, and a resource
 * flag must allow pregnancy stages. Reevaluation also checks the datastore and skips rescheduling
 * when notifications are already recorded for the current child key.
 */
package com.fenvetix.pregbaby.ui.notifications;

import android.content.Context;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.util.JobSchedulerUtil;

import java.util.Locale;

/**
 * Helper class for calendar notifications.
 */
public class CalendarNotificationHelper {

    /**
     * The member and child null checks come before the birth-date check, which would otherwise
     * dereference null.
     */
    private static boolean canShowCalendarNotifications(PregBabyApplication application) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(application);
        if (!notificationManager.areNotificationsEnabled()) {
            return false;
        }

        if (application.getMember() == null || application.getMember().getActiveChild() == null) {
            return false;
        }

        if (application.getMember().getActiveChild().isBirthDateInFuture() &&
                !application.getResources().getBoolean(R.bool.pregnancy_local_notification)) {
            // hide notifications for blocked pregnancy stages
            return false;
        }

        return true;
    }

    /**
     * Cancels the job directly. The weekly variant below instead schedules the same job with a
     * cancel_only extra and leaves the cancel handling to the service.
     */
    public static void cancelCalendarNotifications(Context context) {
        JobSchedulerUtil.cancelJob(context, 1001);
    }

    public static void cancelWeeklyCalendarNotifications(Context context) {
        //no need to check notification status to cancel
        PersistableBundle extras = new PersistableBundle();
        extras.putString("cancel_only", "true");

        JobSchedulerUtil.scheduleJob(context, CalendarNotificationService.class,
                1001, 3000L, extras);
    }

    @Nullable
    public static String createWeeklyNotificationsScheduleKey(@Nullable ChildViewModel child) {
        if (child == null) {
            return null;
        } else {
            // Locale.US keeps the digits ASCII whatever the device locale. For example, child id
            // 42 with birth-date text B gives the key "42:B".
            return String.format(Locale.US, "%1$d:%2$s", child.getId(), child.mBirthDate);
        }
    }

    public static void reevaluateNotifications(@NonNull PregBabyApplication application) {
        if (canShowCalendarNotifications(application)) {
            MemberViewModel member = application.getMember();
            // The gate above already required a member and an active child, so this key normally
            // reflects the current child; the helper still accepts null.
            String key = createWeeklyNotificationsScheduleKey(member == null ? null : member.getActiveChild());
            if (application.getDatastore().isWeeklyNotificationsScheduledForKey(key)) {
                // notifications are still scheduled, nothing to do
                return;
            } else {
                JobSchedulerUtil.scheduleJob(application, CalendarNotificationService.class,
                        1001, 3000L, null);
            }
        } else {
            // Cancel any scheduled notifications when they can no longer be shown
            if (application.getDatastore().isWeeklyNotificationsScheduled()) {
                cancelWeeklyCalendarNotifications(application);
            }
        }
    }

    /**
     * Unlike reevaluateNotifications, this skips the stored-key check, so it queues the job
     * whenever notifications are allowed.
     */
    public static void startCalendarNotifications(PregBabyApplication application) {
        if (canShowCalendarNotifications(application)) {
            JobSchedulerUtil.scheduleJob(application, CalendarNotificationService.class,
                    1001, 3000L, null);
        }
    }

}
