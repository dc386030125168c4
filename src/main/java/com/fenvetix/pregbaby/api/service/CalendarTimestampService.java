/*
 * Fetches the latest calendar timestamp on the IntentService worker thread. If the timestamp calls
 * for a reload, it hands the timestamp to DataLoaderService to download the calendar; otherwise it
 * broadcasts "download_fail". Injection runs in the constructor, so the fields are set before
 * onHandleIntent uses them.
 */
package com.fenvetix.pregbaby.api.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.google.gson.Gson;

import javax.inject.Inject;

public class CalendarTimestampService extends IntentService {

    public static final String SERVICE_NAME_CALENDAR_TIMESTAMP = "Calendar_Timestamp_Service";
    public static final String FORCE_LOAD = "force_load";

    @Inject
    Datastore datastore;

    @Inject
    Gson gson;

    @Inject
    AwsUtil awsUtil;

    public CalendarTimestampService() {
        super(SERVICE_NAME_CALENDAR_TIMESTAMP);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        boolean forceLoad = intent.getBooleanExtra(FORCE_LOAD, false);
        CalendarTimestamp oldCalendarTimestamp = datastore.getCalendarTimestamp();
        boolean havePreviouslySavedCalendarTimestamp = oldCalendarTimestamp != null;
        // The second argument is true only when no timestamp has been stored yet.
        CalendarTimestamp newCalendarTimestamp = awsUtil.loadCalendarTimestamp(getBaseContext(), !havePreviouslySavedCalendarTimestamp);
        // A null fetch result always takes the failure branch. Short-circuit order matters here:
        // oldCalendarTimestamp.timestamp is read only after havePreviouslySavedCalendarTimestamp
        // is known to be true. Equal timestamps without force also end in the failure broadcast.
        if (newCalendarTimestamp != null && (forceLoad || !havePreviouslySavedCalendarTimestamp || newCalendarTimestamp.timestamp != oldCalendarTimestamp.timestamp)) {
            // The timestamp is stamped before serialization so that the fetch time travels inside
            // the JSON handed to the loader.
            newCalendarTimestamp.lastTimeFetchedMillis = System.currentTimeMillis();
            DataLoaderService.startCalendarLoader(this, newCalendarTimestamp.location, gson.toJson(newCalendarTimestamp), forceLoad);
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("download_fail"));
        }
    }
}
