/*
 * Wraps the platform JobScheduler: scheduleJob builds a JobInfo for the given service component
 * with an override deadline and optional extras, and cancelJob removes a job by id.
 * scheduleWidgetDataService uses these to run HomeScreenWidgetDataService under job id 1000 within
 * three seconds.
 */
package com.fenvetix.pregbaby.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataService;

public class JobSchedulerUtil {
    public static final int CALENDAR_NOTIFICATION_JOB_ID = 1001;

    public static final int EXECUTION_DEADLINE_SHORT = 3000; //3 seconds

    public static void cancelJob(Context context, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(jobId);
    }

    public static void scheduleJob(Context context,
                                   Class<?> service,
                                   int id,
                                   long jobExecDeadline,
                                   PersistableBundle persistableBundle) {
        ComponentName serviceName = new ComponentName(context, service);
        // setOverrideDeadline takes milliseconds and makes the job run by then even if no other
        // condition is met; scheduling again with the same id replaces the pending job.
        JobInfo.Builder builder = new JobInfo.Builder(id, serviceName)
                .setOverrideDeadline(jobExecDeadline);
        if (persistableBundle != null) {
            builder.setExtras(persistableBundle);
        }

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    public static void scheduleWidgetDataService(Context context) {
        scheduleJob(context, HomeScreenWidgetDataService.class, 1000, EXECUTION_DEADLINE_SHORT, null);
    }
}
