/*
 * Runs as a scheduled job that keeps a chain of weekly calendar alarms matched to the active
 * child. Each start injects dependencies and opens the database and alarm service. It then does
 * one of two things: if the "cancel_only" extra is "true", it only cancels alarms; otherwise, if
 * the datastore's schedule key differs from the key built for the current child, it cancels and
 * reschedules. Scheduling reads every calendar_notification row and finds next week's first stage.
 * It trims the rows to start there and sets one wake-up alarm per row, seven days apart at 9:00,
 * each carrying a ready-built Notification for NotificationScheduler. The alarm ids are stored
 * under the child's key so a later run can cancel them.
 */
package com.fenvetix.pregbaby.ui.notifications;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All work runs synchronously inside onStartJob. initialize() must run first because every other
 * method reads the injected fields and the database and alarm manager it sets.
 */
public class CalendarNotificationService extends JobService {

    // Properties
    PregBabyApplication application;
    /**
     * Holds the ids of scheduled alarms and the key of the child they were scheduled for; filled
     * by inject() in initialize().
     */
    Datastore datastore;
    /**
     * Maps a birth date, phase and date to a StageDay; filled by inject() in initialize().
     */
    StageGenerator stageGenerator;

    /**
     * Null until initialize() runs; the loaders return empty or null results while it is null.
     */
    private SQLiteDatabase database;
    /**
     * When null, cancelScheduledNotifications() does nothing and leaves the stored ids in place.
     */
    private AlarmManager alarmManager;

    // Methods

    private void cancelScheduledNotifications() {
        // if alarmManager is initialized
        if (alarmManager != null) {
            // Each stored id was used as the Intent data in scheduleAlarm(). An Intent with the
            // same component and data matches the earlier PendingIntent, because extras are
            // ignored in that match, so cancel() finds it.
            List<String> notificationIds = datastore.getScheduledCalendarNotificationIds();
            for (String notificationId : notificationIds) {
                Intent alarmIntent = new Intent(this, NotificationScheduler.class);
                alarmIntent.setData(Uri.parse(notificationId));

                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(
                                this,
                                0,
                                alarmIntent,
                                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
            }
            // Clear the existing notification ids
            datastore.clearScheduledCalendarNotifications();
        }
    }

    // Trim content to include only those notifications that allow the user to catch up to their
    // current stage of development.
    private List<NotificationRow> trimToStage(List<NotificationRow> rows, StageDay stage) {
        // Find the first row that matches the next stage.
        int from = -1;
        // Example: stage ids [w10, w11, w12] with next stage w11 gives from = 1 and keeps [w11,
        // w12]. If no id matches, every row is kept.
        for (int i = 0; i < rows.size(); i++) {
            String id = rows.get(i).stageMappingId;
            if (id.equals(stage.getStageMappingId())) {
                from = i;
                break;
            }
        }

        if (from > -1) {
            // The value of 'from' is zero-indexed.
            rows = rows.subList(from, rows.size());
        }

        // If this member is pregnancy, stop counting after birth
        ChildViewModel child = currentChild();
        // For a pregnancy, rows from the first id containing "post" onward are dropped. Example:
        // [w39, w40, post1] gives to = 2 and keeps [w39, w40].
        if (child != null && child.getPhaseName().equals("preg")) {

            int to = -1;
            for (int i = 0; i < rows.size(); i++) {
                String id = rows.get(i).stageMappingId;
                if (id.contains("post")) {
                    to = i;
                    break;
                }
            }

            if (to > -1) {
                rows = rows.subList(0, to);
            }
        }

        return rows;
    }

    private Notification notificationFor(NotificationRow row, long timestamp) {
        return buildNotification(this, row, timestamp);
    }

    /**
     * Returns null when injection has not run or no member is signed in. Callers treat null as
     * nothing to schedule, and it yields a null schedule key.
     */
    private ChildViewModel currentChild() {
        if (application == null) {
            return null;
        }
        MemberViewModel m = application.getMember();
        if (m == null) {
            return null;
        }
        return m.getActiveChild();
    }

    /**
     * With request code 0, the PendingIntent's identity rests on the URL data, so rows with the
     * same targetUrl share one content PendingIntent.
     */
    private static PendingIntent buildContentIntent(Context context, String targetUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(targetUrl));

        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);
        return contentIntent;
    }

    // TODO Move queries off of main thread.
    private StageDay loadCurrentStage() {
        // Returns the stage day for today's date string in storage format and the content locale;
        // null stops scheduling.
        if (database == null) {
            return null;
        }
        ChildViewModel child = currentChild();
        if (child == null) {
            return null;
        }
        return stageGenerator.getTodaysStageDay(child.getBirthDate(), child.getPhaseName(), getString(R.string.content_locale), BCDateTimeFormatUtil.getStorageDateString(new Date()));
    }

    private StageDay loadNextStage(StageDay currentStage) {
        if (currentStage == null) {
            return null;
        }
        ChildViewModel child = currentChild();
        if (child == null) {
            return null;
        }
        // A next stage exists only while a pregnancy is below week index 40 or a baby below 47.
        // Example: a pregnancy at index 40, or any other phase name, returns null and nothing is
        // scheduled.
        if (!((child.getPhaseName().equals("preg") && currentStage.getPhaseWeekIndex() < 40) || (child.getPhaseName().equals("baby") && currentStage.getPhaseWeekIndex() < 47))) {
            return null;
        }
        return stageGenerator.getNextWeeksFirstStageDay(child.getBirthDate(), child.getPhaseName(), getString(R.string.content_locale), currentStage.getReferenceDate());
    }

    /**
     * Static, so it can be called with any Context. Title and teaser are converted from HTML to
     * plain text, and the teaser also fills the expanded big-text style.
     */
    public static Notification buildNotification(Context context, NotificationRow row, long timestamp) {
        String title = SpanUtil.fromHtml(row.title).toString();
        String teaser = SpanUtil.fromHtml(row.teaser).toString();

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(teaser)
                .setSmallIcon(R.drawable.ic_bc)
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setContentIntent(buildContentIntent(context, row.targetUrl))
                .setAutoCancel(true)
                .setWhen(timestamp)
                .setStyle(new Notification.BigTextStyle()
                        .bigText(teaser)
                        .setBigContentTitle(title));

        // Set the color and the LED color for the notification light, if supported
        int color = ContextCompat.getColor(context, R.color.primary);
        // This replaces the accent color set in the builder chain above, so the primary color is
        // the one used.
        builder.setColor(color);
        builder.setLights(color, 1000, 1000);

        // Must create NotificationChannel if API level is 26 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every build. Re-creating a channel with an existing id
            // leaves the user's settings for that channel in place.
            String notificationChannelId = "notificationChannel";
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId,
                    context.getResources().getString(R.string.local_notifications),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannelId);
        }
        // Build the notification
        return builder.build();
    }

    // Keeps all data properties together. Consider this to be a simple data structure.
    public static class NotificationRow {

        // Properties
        final String notificationId;
        final String title;
        final String teaser;
        public final String stageMappingId;
        final String targetUrl;

        // Methods

        @SuppressLint("Range")
        public NotificationRow(Cursor c) {
            // Columns are read by name from the cursor's current row, so the caller must have
            // moved the cursor onto a row first.
            notificationId = c.getString(c.getColumnIndex("notificationId"));
            title = c.getString(c.getColumnIndex("title"));
            teaser = c.getString(c.getColumnIndex("teaser"));
            stageMappingId = c.getString(c.getColumnIndex("stageMappingId"));
            targetUrl = c.getString(c.getColumnIndex("targetUrl"));
        }
    }

    // TODO Move queries off of main thread.
    private List<NotificationRow> loadNotificationRows() {
        // Rows come in the order the unsorted query returns them; trimToStage slices by that
        // order. The result is empty when the database is not open or the table is empty.
        List<NotificationRow> rows = new ArrayList<>();
        if (database != null) {
            // try-with-resources closes the cursor even if building a row throws.
            try (Cursor c = database.query("calendar_notification", null, null, null, null, null, null)) {
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            rows.add(new NotificationRow(c));
                        } while (c.moveToNext());
                    }
                }
            }
        }

        return rows;
    }

    private void initialize() {
        // Must run before anything else here. It fills application, datastore and
        // stageGenerator.
        PregBabyApplication.getAppComponent().inject(this);

        // getWritableDatabase() may create or upgrade the database on first use.
        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        database = helper.getWritableDatabase();

        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
    }

    private void scheduleNotifications() {
        // If this user has not allowed the use of notifications...
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Every early return below leaves no alarms set and stores no ids for this child.
            return;
        }

        List<NotificationRow> rows = loadNotificationRows();

        if (rows.isEmpty()) {
            return;
        }

        StageDay currentStage = loadCurrentStage();
        if (currentStage == null) {
            return;
        }

        StageDay nextStage = loadNextStage(currentStage);
        if (nextStage == null) {
            return;
        }

        // Example: next stage w11 with rows [w10..w20] leaves 10 rows, one alarm per week starting
        // at the next stage.
        List<NotificationRow> trimmed = trimToStage(rows, nextStage);
        if (trimmed.isEmpty()) {
            return;
        }

        List<String> notificationIds = new ArrayList<>();
        try {
            Calendar nextStageDate = Calendar.getInstance();
            // The reference date parses to the start of that day, and adding 9 hours gives 9:00.
            // Adding Calendar.DATE below keeps that wall-clock time across daylight-saving
            // changes, so the alarms fall on day D, D+7, D+14 and so on, each at 9:00.
            nextStageDate.setTime(BCDateTimeFormatUtil.parseStorageDate(nextStage.getReferenceDate())); // Set the start of the day
            nextStageDate.add(Calendar.HOUR, 9); // Add 9 for the 9 am.

            for (NotificationRow row : trimmed) {

                // Schedule each alarm weekly.
                long intervalTime = nextStageDate.getTimeInMillis();
                // The id is added only after scheduleAlarm returns, so the list holds exactly the
                // alarms set so far.
                scheduleAlarm(row, intervalTime);

                // Add the notification Id
                notificationIds.add(row.notificationId);

                // Increase the date by a week and re-run the code for the next alarm
                nextStageDate.add(Calendar.DATE, 7);
            }
            ChildViewModel child = currentChild();
            // A null key means nothing is stored, and the next job run will compare keys and try
            // again.
            String memberId = CalendarNotificationHelper.createWeeklyNotificationsScheduleKey(child);
            if (memberId != null) {
                datastore.setScheduledCalendarNotifications(memberId, notificationIds);
            }
        } catch (Throwable e) {
            // Alarms set before the failure stay active. Saving their partial id list lets a later
            // cancel remove them.
            Log.e("BcLocalNotification", "While scheduling local notifications", e);
            FirebaseCrashlytics.getInstance().log(e.toString());
            // Store the ids of the alarms already set so they can still be cancelled.
            String memberId = CalendarNotificationHelper.createWeeklyNotificationsScheduleKey(currentChild());
            if (memberId != null && !notificationIds.isEmpty()) {
                datastore.setScheduledCalendarNotifications(memberId, notificationIds);
            }
            return;
        }
    }

    private void scheduleAlarm(NotificationRow row, long intervalTime) {

        // The notification id as Intent data gives each row its own PendingIntent even though
        // every request code is 0.
        Intent alarmIntent = new Intent(this, NotificationScheduler.class);
        alarmIntent.setData(Uri.parse(row.notificationId));
        alarmIntent.putExtra("notification_id", row.notificationId);
        Notification notification = notificationFor(row, intervalTime);
        // The Notification is parcelable, so it travels whole in the extras and
        // NotificationScheduler can post it without rebuilding it.
        alarmIntent.putExtra("notification", notification);

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(
                        this,
                        0,
                        alarmIntent,
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : 0);
        // AlarmManager.set is inexact on newer platform versions, so delivery may be deferred.
        // RTC_WAKEUP wakes the device at the wall-clock time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, intervalTime, pendingIntent);
    }

    // Job Methods
    @Override
    public boolean onStartJob(JobParameters params) {
        // This must come before the checks below, which use the datastore and currentChild().
        initialize();
        // Determine if the alarms need to be cancelled only.
        if ((params != null) && (params.getExtras() != null)
                && (params.getExtras().containsKey("cancel_only"))
                && (params.getExtras().getString("cancel_only").equalsIgnoreCase("true"))) {

            // The "cancel_only" path never reschedules, even when a child is active.
            cancelScheduledNotifications();

        } else if (!TextUtils.equals(datastore.getScheduledCalendarNotificationKey(), CalendarNotificationHelper.createWeeklyNotificationsScheduleKey(currentChild()))) {
            // If the current child is different from the one the notifications are scheduled for,
            // update the notifications.

            cancelScheduledNotifications();
            scheduleNotifications();
        }

        // false tells the system the job is finished, since all work above ran synchronously.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false asks the system not to retry this job if it is stopped.
        return false;
    }
}
