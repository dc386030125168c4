/*
 * Posts one status-bar notification, always under id 1, built from the current calendar day's
 * content, and decides when one is due. Each intent carries an action code. Process and do-now
 * both run processRequest, and cancel just removes the notification. processRequest gets the
 * current container and day from the application and the stored notification data from the
 * datastore. It tests the timing, then cancels, sends, records and tracks, in that order. The
 * recorded last container and last day are what keep the same day or container from being notified
 * twice.
 */
package com.fenvetix.calendarapp.app.service;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.Html;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.pregbaby.util.migration.NotificationData;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.CalendarApp;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.ContainerAndDay;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.util.CalendarHelper;

public class NotificationService extends IntentService {
    public static final String EXTRA_ACTION = "extra_action";
    public static final int ACTION_PROCESS = 0;
    public static final int ACTION_DO_NOW = 1;
    public static final int ACTION_CANCEL = 2;

    public NotificationService() {
        super(NotificationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra defaults to ACTION_PROCESS, and an unknown code reaches default and does
        // nothing.
        int action = intent.getIntExtra(EXTRA_ACTION, ACTION_PROCESS);
        switch (action) {
            case ACTION_PROCESS:
                processRequest(false);
                break;
            case ACTION_DO_NOW:
                processRequest(true);
                break;
            case ACTION_CANCEL:
                cancelNotification();
                break;
            default:
                break;
        }
    }

    public void processRequest(boolean doItNow) {
        Application application = getApplication();
        BaseDatastore datastore = getBaseDatastore();

        NotificationData notificationData = datastore.getNotificationData();
        ContainerAndDay cad = ((CalendarApp) application).getCurrentContainerAndDay(false);
        // Returns false when cad is null, so doSendNotification and markNotificationSent only
        // receive a non-null cad.
        boolean isTimeToSendNotification = checkIsTimeToSendNotification(doItNow, cad, notificationData);

        if (isTimeToSendNotification) {
            // Removes any notification under id 1 before the new one is posted under that same id.
            cancelNotification();
            doSendNotification(cad, notificationData);
            // Recording after sending means a later ACTION_PROCESS run for the same day sees the
            // updated counters and posts nothing.
            markNotificationSent(cad, notificationData);
            TrackingHelper.getInstance().trackOmnitureEvent("Notification Sent", null);
        }
    }

    private void doSendNotification(ContainerAndDay wad, NotificationData notificationData) {
        Notification notification;
        String message = null;
        String category = null;
        String title = null;
        Artifact artifact = null;

        Day day = wad.getDay();

        // The message comes from the first artifact with a non-empty teaser, with its HTML reduced
        // to plain text. Only if no artifact has one is the first non-empty title used instead, as
        // is. If neither exists, message, category and artifact all stay null.
        for (Artifact artifactToScanForTeaser : day.getArtifacts()) {
            if (artifactToScanForTeaser.getTeaser() != null && artifactToScanForTeaser.getTeaser().length() > 0) {
                message = Html.fromHtml(artifactToScanForTeaser.getTeaser()).toString();
                category = artifactToScanForTeaser.getCategory();
                artifact = artifactToScanForTeaser;
                break;
            }
        }

        if (message == null) {
            for (Artifact artifactToScanForTitle : day.getArtifacts()) {
                if (artifactToScanForTitle.getTitle() != null && artifactToScanForTitle.getTitle().length() > 0) {
                    message = artifactToScanForTitle.getTitle();
                    category = artifactToScanForTitle.getCategory();
                    artifact = artifactToScanForTitle;
                    break;
                }
            }

        }


        // Preference 1 uses the daily title with sequence number and category, and 2 uses the
        // weekly title with the sequence number. Preference 3 uses the weekly title with whole
        // weeks before day 56, or the monthly title from then on. Any other value leaves title
        // null.
        switch (notificationData.getPreference()) {
            case 1:
                title = getString(R.string.notification_daily_title,
                        wad.getCalendarContainer().getSequenceNumber(), category);
                break;

            case 2:
                title = getString(R.string.notification_weekly_title, wad.getCalendarContainer().getSequenceNumber());
                break;

            case 3:
                if (dayIsWithinWeeklies(day)) {
                    // Integer division by 7 happens before the floor, so 20 days in gives week 2.
                    title = getString(R.string.notification_weekly_title,
                            (int) Math.floor(wad.getDay().getDaysIn() / 7)
                    );
                } else {
                    title = getString(R.string.notification_monthly_title,
                            wad.getCalendarContainer().getSequenceNumber(), category);
                }
                break;
        }


        int icon = R.drawable.ic_stat_notify_msg;

        long when = System.currentTimeMillis();

        notification = new Notification(icon, title, when);

        Intent launchPregnancyTrackerIntent = new Intent(((CalendarApp) getApplication()).getNotificationClickAction());

        // The click intent takes its action from the application and carries the container's
        // sequence number, plus the artifact id when an artifact was found.
        launchPregnancyTrackerIntent.putExtra("extra_weeks_in_sequence", wad.getCalendarContainer().getSequenceNumber());

        if (null != artifact)
            launchPregnancyTrackerIntent.putExtra("extra_artifact_id", artifact.getId());

        // With request code 0 and FLAG_UPDATE_CURRENT, one PendingIntent is reused and its extras
        // are replaced on each send, so a tap delivers the latest values.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchPregnancyTrackerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(getApplicationContext(), title, message, contentIntent);
        getNotificationManager().notify(1, notification);

    }

    /* package */ boolean checkIsTimeToSendNotification(boolean doItNow, ContainerAndDay cad, NotificationData notificationData) {
        boolean isTimeToSendNotification = false;

        if (cad == null) {
            isTimeToSendNotification = false;
        } else if (doItNow) {
            isTimeToSendNotification = true;
        } else {
            // Scheduled runs need an hour from 9 through 18. At 19:00 or later nothing is sent
            // until the next morning.
            int hourOfDay = CalendarHelper.getNow().getHourOfDay();
            // only notify between 9:00 and 19:00
            if (9 <= hourOfDay && 19 > hourOfDay) {


                // Preference 2 fires once per container: the sequence number must be higher than
                // the last one sent, and the day must have sort order 1.
                if (2 == notificationData.getPreference()) {
                    if (notificationData.getLastCalContainerSent() < cad.getCalendarContainer().getSequenceNumber()) {
                        if (cad.getDay().getSortOrder() == 1) {
                            isTimeToSendNotification = true;
                        }
                    }
                } else if (1 == notificationData.getPreference()) {
                    // Preference 1 fires once per day. For example, a last day sent of 40 with 41
                    // days in gives true, and a second run on day 41 gives false.
                    if (notificationData.getLastDaySent() < cad.getDay().getDaysIn()) {
                        isTimeToSendNotification = true;
                    }
                } else if (3 == notificationData.getPreference()) {
                    // Before day 56, preference 3 fires on sort order 1 when days in has grown.
                    // From day 56 on, it fires on day of month 1 when the container number has
                    // grown.
                    if (dayIsWithinWeeklies(cad.getDay()) && 1 == cad.getDay().getSortOrder()) {
                        if (notificationData.getLastDaySent() < cad.getDay().getDaysIn()) {
                            isTimeToSendNotification = true;
                        }
                    } else if (!dayIsWithinWeeklies(cad.getDay()) && 1 == cad.getDay().getDayOfMonth()) {
                        if (notificationData.getLastCalContainerSent() < cad.getCalendarContainer().getSequenceNumber()) {
                            isTimeToSendNotification = true;
                        }
                    }
                }
            }
        }
        return isTimeToSendNotification;
    }

    /**
     * Days in below 56 count as within the weekly range: 55 does, 56 does not.
     */
    public boolean dayIsWithinWeeklies(Day day) {
        return day.getDaysIn() < 56;
    }

    public void markNotificationSent(ContainerAndDay cad, NotificationData notificationData) {
        // Both counters are stored whatever the preference, and the datastore then persists the
        // updated object.
        notificationData.setLastCalContainerSent(cad.getCalendarContainer().getSequenceNumber());
        notificationData.setLastDaySent(cad.getDay().getDaysIn());
        getBaseDatastore().persistNotificationData(notificationData);

    }

    private NotificationManager getNotificationManager() {
        return ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    private BaseDatastore getBaseDatastore() {
        return BaseDatastore.getInstance(getApplication());
    }

    public void cancelNotification() {
        getNotificationManager().cancel(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
