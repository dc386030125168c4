/*
 * Background job that refreshes the locally stored calendar. enqueue runs on the caller's thread
 * and uses the stored fetch time to decide whether the work is due. onHandleWork then compares the
 * server's calendar timestamp with the stored one and downloads when they differ or a download is
 * forced. On success it saves the new timestamp to the application settings and flags the store as
 * downloaded; on failure it sends a local broadcast instead.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.fenvetix.pregbaby.persistence.DataStore;
import com.google.gson.Gson;

import javax.inject.Inject;

import calendar.CalendarDownloader;
import jobs.BaseJobIntentService;
import updates.CalendarUpdates;

public class FullCalendarDownloadService extends BaseJobIntentService {

    @Inject
    Gson gson;

    @Inject
    CalendarDownloader calendarApi;

    @Inject
    PregBabyApplication application;

    @Inject
    DataStore calendarStore;

    /**
     * Receivers registered with LocalBroadcastManager for this action learn that the download
     * failed; the intent carries no extras.
     */
    private void sendDownloadFailed() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("full_calendar_download_failed");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * The settings are committed before CalendarUpdates is told of the change, so the new
     * timestamp is already saved when that notification runs.
     */
    private void saveCalendarTimestamp(CalendarTimestamp calendarTS) {
        application.getSettings().setCalendarTimestamp(calendarTS);
        application.getSettings().setCalendarUpdated(true);
        application.getSettings().commit();
        CalendarUpdates.onCalendarUpdated(application);
    }

    /**
     * A null store is treated like a calendar that was never fetched, so the work is enqueued.
     * Example: a fetch 25 hours ago gives 90,000,000 ms, which is above the 86,400,000 ms limit,
     * so work is queued. forceDownload only reaches onHandleWork and does not bypass this age
     * check.
     */
    public static void enqueue(Context context, DataStore calendarStore, boolean forceDownload) {
        CalendarTimestamp lastKnownTS = null;
        if (calendarStore != null) {
            lastKnownTS = calendarStore.getCalendarTimestamp();
        }

        // Download full calendar if we've never downloaded it before, or if it's been more than
        // 24 hours since we last downloaded it.
        if (lastKnownTS == null || System.currentTimeMillis() - lastKnownTS.lastTimeFetchedMillis > 24 * 60 * 60 * 1000) {
            Intent intent = new Intent(context, FullCalendarDownloadService.class);
            intent.putExtra("forceDownload", forceDownload);
            JobIntentService.enqueueWork(context,
                    FullCalendarDownloadService.class,
                    3006,
                    intent);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PregBabyApplication.getDaggerComponent().inject(this);
        CalendarTimestamp lastKnownTS = calendarStore.getCalendarTimestamp();

        boolean forceDownload = intent.getBooleanExtra("forceDownload", false);
        CalendarTimestamp newTS = calendarApi.fetchCalendarTimestamp();
        if (!forceDownload && lastKnownTS != null && newTS != null && (newTS.timestamp == lastKnownTS.timestamp)) {
            // do nothing if timestamps are equal and we're not forcing the download.
            return;
        }

        // The store is flagged as not downloaded before the attempt and is flagged back only after
        // success, so a failed download leaves it false.
        calendarStore.setCalendarDownloaded(false);
        String newCalendarLocation = newTS != null ? newTS.location : null;
        boolean downloaded = calendarApi.downloadCalendar(newCalendarLocation, false);
        if (downloaded) {
            saveCalendarTimestamp(newTS);
            calendarStore.setCalendarDownloaded(true);
        } else {
            sendDownloadFailed();
        }
    }
}
