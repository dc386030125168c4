/*
 * Downloads the calendar when the timestamp it is handed differs from the stored one, or when a
 * reload is forced, and then records the outcome. init must run first. It fills the injected
 * Datastore, Gson and AwsUtil and keeps the Context that start and both result handlers use. start
 * reads the location, the timestamp JSON and the force flag from the Bundle. It then calls
 * AwsUtil.loadCalendar and reports success or failure through local broadcasts.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarFragment;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.google.gson.Gson;

import javax.inject.Inject;

public class CalendarDataLoader implements DataLoader {

    /**
     * These are the Bundle keys that start reads; the timestamp value is a CalendarTimestamp
     * serialized as JSON.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * start calls CalendarFragment.sendProgressUpdate once per load attempt.
     */
    public static final int TOTAL_CALENDAR_PROGRESS_STAGES = 1;

    @Inject
    Datastore datastore;

    @Inject
    Gson gson;

    @Inject
    AwsUtil awsUtil;

    private Context context;

    @Override
    public void init(Context context) {
        // Injection happens here and not in a constructor, so calling start before init leaves
        // datastore, gson, awsUtil and context null.
        PregBabyApplication.getDaggerComponent().inject(this);
        this.context = context;
    }

    @Override
    public void start(Bundle bundle) {

        String location = bundle.getString(KEY_LOCATION);
        // This is the same key string as CalendarTimestampService.FORCE_LOAD; when the key is
        // absent the value is false.
        boolean forceLoad = bundle.getBoolean("force_load", false);
        CalendarTimestamp serviceTimestamp = gson.fromJson(bundle.getString(KEY_TIMESTAMP), CalendarTimestamp.class);
        CalendarTimestamp currentTimestamp = datastore.getCalendarTimestamp();
        // A load runs when forced, or when a timestamp arrived and either none is stored or the
        // values differ. For example, stored 100 and received 100 without force skips all work,
        // and no broadcast is sent.
        if (forceLoad || (serviceTimestamp != null && (currentTimestamp == null || serviceTimestamp.timestamp != currentTimestamp.timestamp))) {
            boolean loadFromDisk = datastore.getLoadCalendarFromDisk();
            boolean success = awsUtil.loadCalendar(context, location, loadFromDisk);
            // Progress is reported after the load returns and before the success or failure
            // broadcast goes out.
            CalendarFragment.sendProgressUpdate(context);
            if (success) {
                downloadSuccessful(serviceTimestamp);
                // This only runs on success, after the new timestamp has been saved.
                datastore.persistCalendarHasBeenLoadedFromDisk();
            } else {
                downloadFailed();
            }
        }
    }

    private void downloadSuccessful(CalendarTimestamp serviceTimestamp) {
        datastore.setCalendarTimestamp(serviceTimestamp);
        datastore.persistCalendarDataExists(true);
        context.startService(new Intent(context, CalendarNotificationService.class));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("calendar_insert_complete"));
    }

    private void downloadFailed() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("download_fail"));
    }
}
