/*
 * Downloads the calendar content in the background and imports it when the remote timestamp has
 * changed or when a download is forced. enqueueWork queues the worker under a unique name with a
 * forceDownload flag. doWork injects its fields, reads the remote CalendarTimestamp and compares
 * it with the one saved in the datastore. It then streams the file, decompressing .bz2, into
 * CalendarJsonImporter, and on success saves the timestamp and queues
 * UserStageNotificationsWorker. The saved timestamp lets later runs skip an unchanged calendar.
 */
package com.fenvetix.pregbaby.api.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import java.io.InputStream
import com.fenvetix.pregbaby.api.model.CalendarTimestamp
import com.fenvetix.pregbaby.persistence.Datastore
import com.google.gson.Gson
import com.fenvetix.pregbaby.util.AwsUtil
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import unnamed.CalendarJsonImporter
import unnamed.Logger

class FullCalendarDownloadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    lateinit var awsUtil: AwsUtil

    lateinit var application: PregBabyApplication

    lateinit var datastore: Datastore

    lateinit var gson: Gson

    /**
     * WorkManager builds the worker from only a context and parameters, so the lateinit fields are
     * filled by the application's component here, before any use.
     */
    override fun doWork(): Result {

        PregBabyApplication.getAppComponent().inject(this)

        val force = inputData.getBoolean("forceDownload", false)
        // The remote metadata is read even when forced, because its location names the file to
        // fetch.
        val metaErd = awsUtil.readJson(CalendarTimestamp::class.java, awsUtil.calendarTimestampKey)

        // Skipping needs both timestamps present and equal. For example, saved 100 and remote 100
        // returns success with no download, while a null saved value or a remote 101 goes on to
        // download.
        if (!force) {
            val lastDownloadTime = datastore.calendarTimestamp
            if (lastDownloadTime != null
                && metaErd != null
                && metaErd.timestamp == lastDownloadTime.timestamp
            ) {
                return Result.success() // nothing to do
            }
        }

        // A null metaErd or an empty location skips the download and falls through to failure.
        val calendarLocation = metaErd?.location
        if (!calendarLocation.isNullOrEmpty()) {
            Logger.d("AwsUtil", null) { "Downloading calendar data: $calendarLocation" }
            var success = false
            var stream: InputStream? = null
            try {
                stream = awsUtil.getObjectStream(calendarLocation, awsUtil.bucket)
                if (stream != null) {
                    // Compression is chosen by suffix only: "x.json.bz2" is wrapped in a bzip2
                    // decoder, and any other name is read as is.
                    if (calendarLocation.endsWith(".bz2")) {
                        stream = BZip2CompressorInputStream(stream)
                    }
                    success = CalendarJsonImporter.importCalendarJson(
                        awsUtil.context,
                        stream,
                    )
                }
            } catch (e: Exception) {
                // Any exception from fetching, decoding or importing is logged and leaves success
                // false, so the run fails and no timestamp is saved.
                Logger.e("AwsUtils", e) { "Import failed" }
                val s3Bucket = awsUtil.bucket
                Logger.w("AwsUtil", e) {
                    "Failed to download calendar data from S3 (s3://$s3Bucket/$calendarLocation)"
                }
            } finally {
                try {
                    // Closing the bzip2 wrapper also closes the stream it wraps. Close errors are
                    // only logged, so they cannot change the result.
                    stream?.close()
                } catch (e: Exception) {
                    Logger.w("AwsUtil", e) { "Failed to close calendar stream" }
                }
            }

            // The timestamp is saved only after a successful import, so after a failed run the
            // next run downloads again instead of skipping.
            if (success) {
                // save the timestamp
                datastore.calendarTimestamp = metaErd

                // schedule the user stage notifications worker
                Logger.d("UserStageNotificationsWorker", null) { "Scheduling user stage notifications" }
                val request = OneTimeWorkRequest.Builder(UserStageNotificationsWorker::class.java).build()
                // APPEND_OR_REPLACE runs this request after any pending notification work, or
                // starts a new chain if the earlier one failed or was cancelled.
                WorkManager.getInstance(application).enqueueUniqueWork(
                    "UserStageNotificationsWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request,
                )

                return Result.success()
            }
        }

        return Result.failure()
    }

    companion object {
        /**
         * Queues one download; a forced one replaces a pending download, any other keeps it. The
         * worker itself compares the saved calendar timestamp, read from its own datastore.
         */
        @JvmStatic
        fun enqueueWork(context: Context, datastore: Datastore?, force: Boolean) {
            val request = OneTimeWorkRequest.Builder(FullCalendarDownloadWorker::class.java)
                .setInputData(workDataOf("forceDownload" to force))
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "FullCalendarDownloadWorker",
                if (force) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }
}
