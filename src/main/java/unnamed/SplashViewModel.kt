package unnamed

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The launcher's view model. Its constructor follows ViewModelFactory11's default kind (app,
 * appRepo, profileRepo, loyaltyProgramRepo, prefs); the activity reads [settings] and routes on the
 * [AuthState] event that [state] sends once the startup work is done.
 */
class SplashViewModel(application: PregBabyApplication,
                      @JvmField val appRepository: AppRepository,
                      @JvmField val profileRepository: ProfileRepository,
                      @JvmField val loyaltyProgramRepo: LoyaltyProgramRepo,
                      @JvmField val settings: AppPreferences): BaseViewModel(application) {

    /**
     * Three sources, each logging its own failure instead of stopping the others, are merged: the
     * startup steps, the consent handlers and the install referrer. Once all three are done the
     * stored user decides the route (signed in or not), sent to the screen as an event; the
     * whole chain runs on the IO dispatcher.
     */
    override val state: LiveData<Unit> = stateIn(this, flow {
        val startup = SplashStartupLambda(this@SplashViewModel)
        var installReferrer: InstallReferrer? = null
        merge(
            flow<Unit> { startup.runStartup(this) }
                .catch { Logger2.e(TAG, it) { "runStartup failed" } },
            flow<Unit> { startup.runConsentHandlers(this) }
                .catch { Logger2.e(TAG, it) { "runConsentHandlers failed" } },
            flow<Unit> { installReferrer = readInstallReferrer(); emit(Unit) }
                .catch { Logger2.e(TAG, it) { "readInstallReferrer failed" } },
        ).collect { }
        // Once the three are done, the app repository starts following the stored user
        // (StartupTask's splash step, "initializationOperations").
        StartupTask(3, appRepository).invoke(null, null)
        val user = profileRepository.fetchCurrentUser()
        emitEvent(if (user != null) AuthStateLoggedIn(user, installReferrer) else LoggedOut(installReferrer))
        emit(Unit)
    }.flowOn(Dispatchers.IO))

    /**
     * The Play install referrer, read once per install (isInstallReferrerSaved); null when it was
     * read before or the Play service reports no referrer.
     */
    private suspend fun readInstallReferrer(): InstallReferrer? {
        val prefs = settings
        if (prefs.isInstallReferrerSaved.get()) {
            return null
        }
        val client = InstallReferrerClient.newBuilder(getApplication<Application>()).build()
        val referrer = suspendCancellableCoroutine<InstallReferrer?> { cont ->
            cont.invokeOnCancellation { client.endConnection() }
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val result = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        val details = client.installReferrer
                        InstallReferrer(
                            details.googlePlayInstantParam,
                            details.installReferrer,
                            details.referrerClickTimestampSeconds,
                            details.installBeginTimestampSeconds,
                        )
                    } else null
                    if (cont.isActive) cont.resume(result)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
        client.endConnection()
        prefs.isInstallReferrerSaved.set(true)
        prefs.installReferrer.set(referrer?.installReferrer)
        return referrer
    }

    // Runs once on first launch: registers the push token when notifications are enabled
    suspend fun handleNotificationStatus() {
        Logger2.e(TAG, null) { "handleNotificationStatus" }
        val store = settings as AppPreferencesImpl
        val firstRun = store.isFirstRun.get()
        if (!firstRun) {
            return
        }
        // Both flags are written before the notification and token checks, so those checks run
        // on the first launch only, even when they return early.
        store.isFirstRun.set(false)
        store.firstRunCompleted.set(true)
        val application = getApplication<Application>()
        if (!NotificationManagerCompat.from(application).areNotificationsEnabled()) {
            return
        }
        val token = Tasks.await(FirebaseMessaging.getInstance().token)
        if (token == null || token.length == 0) {
            return
        }
        // Id 0L, with the current time in milliseconds.
        val registration = DeviceToken(0L, token, TokenType.Push, System.currentTimeMillis())
        profileRepository.registerDeviceToken(registration)
    }

    companion object {
        private const val TAG = "Splashscreen"
    }
}
