/*
 * Checks whether newer "is it safe" data exists. doWork injects its dependencies, fetches the
 * remote timestamp report and compares its timestamp with the stored one. If they differ, it
 * enqueues DataLoaderWorker with the report's location and timestamp. A null report sends a local
 * "failed_is_it_safe" broadcast and fails the work.
 */
package com.fenvetix.pregbaby.api.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
// The app's preferences, under the name this worker uses.
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.util.AwsUtil
import javax.inject.Inject

class IsItSafeTimestampWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val appContext = context

    @Inject
    lateinit var datastore: Datastore

    @Inject
    lateinit var awsUtil: AwsUtil

    override fun doWork(): Result {
        // Field injection must run before datastore or awsUtil is touched, because reading either
        // lateinit property earlier throws UninitializedPropertyAccessException.
        PregBabyApplication.getAppComponent().inject(this)

        val isItSafeTimestampReport = awsUtil.loadIsItSafeTimestamp()

        return isItSafeTimestampReport?.let {
            val currentTimestamp = datastore.getIsItSafeTimestamp()

            // Any difference triggers a load, including a remote timestamp older than the stored
            // one. Success is returned whether or not a load was enqueued.
            if (currentTimestamp != it.timestamp) {
                DataLoaderWorker.enqueueLoad(appContext, it.location, it.timestamp)
            }

            Result.success()
        } ?: run {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("failed_is_it_safe"))
            Result.failure()
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.from(IsItSafeTimestampWorker::class.java)
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
