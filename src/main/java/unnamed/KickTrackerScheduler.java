/*
 * Schedules a one-shot WorkManager job that runs KickTrackerNotificationWorker at a daily time of
 * day. Any earlier job is cancelled first. If the kick tracker feature flag is on, the next
 * occurrence of that time is worked out from today's midnight and enqueued as unique work with the
 * matching delay. When the flag is off, only the cancellation happens.
 */
package unnamed;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerNotificationWorker;
import com.fenvetix.pregnancytracker.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public abstract class KickTrackerScheduler {
    /**
     * scheduleTime is an offset in milliseconds from the start of the day, so 9:00 is 32,400,000;
     * str is only written to the log.
     */
    public static void scheduleNotification(Context context, String str, long scheduleTime) {
        Logger2.e("KickTrackerNotificationWorker", null, () -> "ScheduleNotification(...)");
        Logger2.e("KickTrackerNotificationWorker", null, () -> "reminderTimesMillis: " + str);
        WorkManager worker = WorkManager.getInstance(context);
        // Both the tag and the unique name are cancelled before anything else, so a previous
        // reminder cannot outlive a reschedule or a disabled feature.
        worker.cancelAllWorkByTag("KickTrackerNotification.Worker.Tag");
        worker.cancelUniqueWork("KickTrackerNotificationWorker.Worker");
        Logger2.e("KickTrackerNotificationWorker", null, () -> "Worker canceled");
        // The flag comes from resources; when it is false, control skips to the final log with the
        // job already cancelled.
        if (context.getResources().getBoolean(R.bool.feature_flag__tools__kick_tracker)) {

            final Calendar currentTimeCalendar = Calendar.getInstance();
            currentTimeCalendar.setTimeInMillis(System.currentTimeMillis());

            // The reminder window opens five minutes before the scheduled time.
            long actualStartTime = scheduleTime - 5L * 60000;
            // A time less than five minutes past midnight would give a negative start, so it is
            // clamped to midnight: 120,000 (00:02) gives -180,000, which becomes 0.
            if (actualStartTime < 0) {
                actualStartTime = 0L;
            }

            Calendar startTimeCalendar;

            // Window start is today's midnight plus actualStartTime.
            startTimeCalendar = MiscHelpers.startOfDay(currentTimeCalendar.getTimeInMillis());
            startTimeCalendar.setTimeInMillis(startTimeCalendar.getTimeInMillis() + actualStartTime);

            Calendar nextScheduleCalendar;

            nextScheduleCalendar = MiscHelpers.startOfDay(currentTimeCalendar.getTimeInMillis());
            // Target is today's midnight plus scheduleTime.
            nextScheduleCalendar.setTimeInMillis(nextScheduleCalendar.getTimeInMillis() + scheduleTime);

            // Once the window has opened, today's slot counts as taken and the target moves to
            // tomorrow. With 9:00 the window opens at 8:55: at 8:50 the delay is 10 minutes, and
            // at 8:57 it is about 24 hours 3 minutes.
            if (currentTimeCalendar.compareTo(startTimeCalendar) >= 0) {
                nextScheduleCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            Logger2.g("KickTrackerNotificationWorker", () ->
                    "nextScheduleTime - " + nextScheduleCalendar.getTime() + "\n" +
                            "nextScheduleTime.timeInMillis " + nextScheduleCalendar.getTimeInMillis());
            Logger2.g("KickTrackerNotificationWorker", () ->
                    "Current time - " + currentTimeCalendar.getTime() + "\n" +
                            "Current time.timeInMillis " + currentTimeCalendar.getTimeInMillis());
            // The delay is measured from the captured current time, not from a new clock reading.
            final long nextScheduleDelay = nextScheduleCalendar.getTimeInMillis() - currentTimeCalendar.getTimeInMillis();
            // Uses a fresh clock reading only to show the firing time in the log below.
            final long nextScheduleTime = System.currentTimeMillis() + nextScheduleDelay;
            final Calendar nextScheduleCalendar2 = Calendar.getInstance();
            nextScheduleCalendar2.setTimeInMillis(nextScheduleTime);

            Logger2.e("KickTrackerNotificationWorker", null, () ->
                    "Next schedule for notification: " + nextScheduleCalendar2.getTime() + "\n" +
                            "Delay: " + nextScheduleDelay + "ms");
            final ExistingWorkPolicy replace = ExistingWorkPolicy.REPLACE;
            // Checks that now plus the delay fits in a long; if it would not, the method throws
            // instead of enqueueing.
            if (Long.MAX_VALUE - System.currentTimeMillis() > nextScheduleDelay) {
                final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(KickTrackerNotificationWorker.class)
                        .setInitialDelay(nextScheduleDelay, TimeUnit.MILLISECONDS)
                        .build();
                // REPLACE under the same unique name keeps at most one pending kick tracker job.
                worker.enqueueUniqueWork("KickTrackerNotificationWorker.Worker", replace, request);

                Logger2.e("KickTrackerNotificationWorker", null, () -> "Kick tracker scheduled");
                return;
            }
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");


        }

        // Reached only when the feature flag is off; the cancellation above still stands.
        Logger2.i("KickTrackerNotificationWorker", () -> "Kick tracker feature is disabled");
        return;
    }
}
