package com.fenvetix.pregbaby.api.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.App
import unnamed.AppPreferences
import com.fenvetix.pregbaby.util.AwsUtil
import unnamed.IsItSafeRepository

@Suppress("unused")
class IsItSafeDataWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    lateinit var prefs: AppPreferences
    lateinit var awsUtil: AwsUtil
    lateinit var safeDataRepository: IsItSafeRepository

    /**
     * WorkManager supplies only a context and parameters, so dependencies come from App at
     * run time. The IO block queues the content's timestamp check (IsItSafeTimestampWorker, which
     * queues the load into the tables when the timestamp is new) and returns success.
     */
    override suspend fun doWork(): Result {
        val component = App.appComponent
        prefs = component.providerC.get() as AppPreferences
        awsUtil = component.awsUtilProvider.get()
        safeDataRepository = component.isItSafeRepositoryProvider.get()

        return withContext(Dispatchers.IO) {
            IsItSafeTimestampWorker.enqueue(applicationContext)
            Result.success()
        }
    }
}
