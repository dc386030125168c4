/*
 * Registers the current user's market-qualified id with the push notifications service until a
 * stored flag records success. Each run pulls its dependencies from App.appComponent. It stops
 * early when app notifications are off, when the registration flag is already set, or when no
 * current user can be fetched. Otherwise it sends "<market>,<legacyId>" to
 * PushNotificationsRepository.registerApp and sets the flag only when the call returns ApiSuccess
 * with data true, so later runs skip the network call.
 */
package com.fenvetix.pregbaby.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenvetix.pregnancytracker.R
import unnamed.ApiSuccess
import unnamed.App
import unnamed.AppPreferences
import unnamed.Logger
import unnamed.ProfileRepository
import unnamed.PushNotificationsRepository

class PushNotificationsRegisterAppWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * These three are assigned at the start of doWork, and reading any of them before that throws.
     */
    private lateinit var prefs: AppPreferences
    private lateinit var profileRepo: ProfileRepository
    private lateinit var pushNotificationsRepo: PushNotificationsRepository

    override suspend fun doWork(): Result {
        with(App.appComponent) {
            prefs = providerC.get() as AppPreferences
            profileRepo = providerP.get() as ProfileRepository
            pushNotificationsRepo = PushNotificationsRepository(pushNotificationsApiProvider.get())
        }

        Logger.debug(TAG) { "doWork()" }
        // Disabled notifications end in failure and not in retry, so WorkManager does not run this
        // request again.
        if (!(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
            Logger.info(TAG) { "App notifications are disabled." }
            return Result.failure()
        }
        if (prefs.pushNotificationsIsAppRegistered.blockingGet()) {
            Logger.info(TAG) { "App is already registered." }
            return Result.success()
        }
        val me = profileRepo.fetchCurrentUser()
        if (me == null) {
            Logger.info(TAG) { "Current user is null." }
            return Result.failure()
        }
        val countryCode = context.getString(R.string.locale__market)
        // For example, a market string M and legacyId 42 give "M,42".
        val marketUserId = "$countryCode,${me.legacyId}"
        val result = pushNotificationsRepo.registerApp(marketUserId)
        // An ApiSuccess whose data is false, null or not a Boolean counts as failure, and the flag
        // stays unset.
        return if (result is ApiSuccess<*> && result.data == true) {
            Logger.debug(TAG) { "App register result = $result" }
            prefs.pushNotificationsIsAppRegistered.assign(true)
            Result.success()
        } else {
            Logger.error(TAG) { "App register result = $result" }
            Result.failure()
        }
    }

    private companion object {
        private const val TAG = "PushNotificationsRegisterAppWorker"
    }
}
