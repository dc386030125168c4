/*
 * Checks in the background whether remote is-it-safe data has changed. startService enqueues work,
 * and onHandleWork first injects its fields. It then asks AwsUtil for the current timestamp and
 * compares it with the stored one, queuing a DataLoaderWorker load for the reported location only
 * when the two differ.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.IsItSafeTimestamp;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;

import javax.inject.Inject;

public class IsItSafeTimestampService extends BaseJobIntentService {

    @Inject
    Datastore datastore;
    @Inject
    AwsUtil awsUtil;

    public static void startService(Context context) {
        Intent intent = new Intent(context, IsItSafeTimestampService.class);
        JobIntentService.enqueueWork(context, IsItSafeTimestampService.class, 3110, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // This must run before the fields below are read, otherwise awsUtil and datastore are
        // still null.
        PregBabyApplication.getDaggerComponent().inject(this);

        IsItSafeTimestamp currentTimestamp = awsUtil.loadIsItSafeTimestamp();
        if(currentTimestamp != null) {
            long timestamp = datastore.getIsItSafeTimestamp();
            if(timestamp != currentTimestamp.timestamp) {
                DataLoaderWorker.Companion.enqueueLoad(this, currentTimestamp.location, currentTimestamp.timestamp);
            }
        } else {
            // A null result is the only case that broadcasts failure; a matching timestamp ends
            // the work quietly.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("failed_is_it_safe"));
        }
    }

}
