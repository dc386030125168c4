/*
 * Runs a background load of "is it safe" data. enqueueLoad packs a loader flag, a location and a
 * timestamp into WorkManager input data. doWork reads them back under the same keys, picks the
 * loader from the flag, initializes it with the context and starts it with a bundle. The keys
 * written in enqueueLoad and read in doWork must match exactly.
 */
package com.fenvetix.pregbaby.api.service

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

class DataLoaderWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    private val appContext = context

    override fun doWork(): Result {
        // Only the "data_load_is_it_safe" flag selects a loader; without it dataLoader is null and
        // the work fails in the run branch.
        val dataLoader = when {
            inputData.getBoolean("data_load_is_it_safe", false) -> IsItSafeDataLoader()
            else -> null
        }

        return dataLoader?.let {
            dataLoader.init(appContext)

            // init() has already run here, so a missing location returns failure without calling
            // start().
            val location = inputData.getString("key_is_it_safe_location")
                    ?: return Result.failure()

            // A missing timestamp becomes -1 in the bundle instead of failing the work, unlike a
            // missing location.
            val params = bundleOf(
                    "key_is_it_safe_timestamp" to inputData.getLong("key_is_it_safe_timestamp", -1),
                    "key_is_it_safe_location" to location
            )

            dataLoader.start(params)
            return Result.success()
        } ?: run {
            Result.failure()
        }
    }

    companion object {

        /**
         * Each call enqueues a separate one-time request with no constraints, and nothing here
         * deduplicates requests.
         */
        fun enqueueLoad(context: Context, location: String, timestamp: Long) {
            val data = workDataOf(
                    "data_load_is_it_safe" to true,
                    "key_is_it_safe_timestamp" to timestamp,
                    "key_is_it_safe_location" to location
            )

            val request = OneTimeWorkRequestBuilder<DataLoaderWorker>()
                    .setInputData(data)
                    .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
