/*
 * Enqueues a one-time FullCalendarDownloadWorker job under the fixed unique name
 * "FullCalendarDownloadWorker" with the KEEP policy. The forceDownload flag goes into the job's
 * input data under the key "forceDownload". When a tracker is passed, the method returns without
 * enqueuing if the current time is at most the value Duration.d derives from a one-day duration.
 * With a null tracker it always enqueues.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker;

import kotlin.Pair;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class FullCalendarScheduler {
    public static void enqueueFullCalendarDownload(Context context, AnalyticsTracker analyticsTracker, boolean forceDownload) {
        if(analyticsTracker != null) {
            CalendarDownloadState calendarDownloadState = (CalendarDownloadState)BaseCounter.currentValue(((ConsentValues)analyticsTracker).calendarTimestamp);
            // System.currentTimeMillis() is compared with the value that Duration.d returns for
            // one day. An equal or smaller time skips scheduling.
            if((System.currentTimeMillis() <= Duration.d(DurationKt.toDuration(1, DurationUnit.DAYS)))) {
                return;
            }
        }

        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("forceDownload", Boolean.valueOf(forceDownload));
        WorkDataBuilder builder1 = new WorkDataBuilder(1);
        Pair pair = pairArr[0];
        // value first, then key
        builder1.put(pair.b, ((String)pair.a));
        WorkData data = builder1.build();
        WorkRequestBuilder requestBuilder = new WorkRequestBuilder(FullCalendarDownloadWorker.class);
        ((WorkRequestSpec)requestBuilder.spec).input = data;
        OneTimeRequest oneTimeWorkRequest = requestBuilder.build();
        // Because the name is fixed and the policy is KEEP, every call targets the same unique
        // work slot.
        WorkScheduler.getInstance(context).enqueueUniqueWork("FullCalendarDownloadWorker", ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
    }
}
