/*
 * Runs the splash screen's startup in a fixed order: it resets the discover tab's weekly badge
 * state when both story flags are on, handles notification status, schedules push registration
 * unless it is already recorded, and then emits once. The consent entry point runs its handlers
 * and then emits. Both read the same settings store from the host view model.
 */
package unnamed

import android.app.Application
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.notifications.PushNotificationsRegisterAppWorker
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

/** The splash view model's startup steps and consent handlers; its state flow runs both. */
class SplashStartupLambda(private val host: SplashViewModel) {

    internal suspend fun runStartup(flow: FlowCollector<Unit>) {
        val settingsStore = host.settings
        Logger2.e("Splashscreen", null) { "runCleanupOnVersionUpgrade" }
        if (host.getApplication<Application>().resources.getBoolean(R.bool.feature_flag__stories__discover) && host.getApplication<Application>().resources.getBoolean(
                R.bool.feature_flag__stories__discover__reset_indicator)) {
            // The badge is armed once per Friday: the first run on a Friday sets both flags, later
            // Friday runs find the reset flag set and do nothing, and any other day clears it so
            // the next Friday arms again.
            val isFriday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY
            val storedResetStatus = settingsStore.isResetBadgeOnDiscoverTab

            val shouldReset: Boolean = storedResetStatus.get()

            if (isFriday) {
                if (!shouldReset) {
                    val shouldShowBadge = settingsStore.shouldShowBadgeOnDiscoverTab
                    shouldShowBadge.set(true)
                    storedResetStatus.set(true)
                }
            } else {
                storedResetStatus.set(false)
            }
        }
        host.handleNotificationStatus()

        Logger2.e("Splashscreen", null) { "schedulePushNotificationsAppRegistration" }
        // Only the stored flag is checked here; nothing in this method sets it.
        if (settingsStore.pushNotificationsIsAppRegistered.get()) {
            Logger2.e("Splashscreen", null) { "PushNotificationsRegisterApp is already scheduled" }
        } else {
            val app = host.getApplication<Application>()
            val workManager = WorkManager.getInstance(app)
            // With REPLACE, a second enqueue under this name cancels any still-pending request and
            // starts a new one.
            workManager.enqueueUniqueWork(
                "PushNotificationsRegisterApp.Worker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(PushNotificationsRegisterAppWorker::class.java).build()
            )
        }

        // Emitted only after every step above has run, so the collector can treat this value as
        // startup being done.
        flow.emit(Unit)
    }

    internal suspend fun runConsentHandlers(flow: FlowCollector<Unit>) {
        val app = host.getApplication<Application>()
        val settingsStore = host.settings
        // The cast throws if the application is not a PregBabyApplication.
        val handlerRunner = ConsentHandlerRunner(app as PregBabyApplication, settingsStore)
        handlerRunner.runHandlers()

        // Reached only after runHandlers returns; if it throws, nothing is emitted.
        flow.emit(Unit)
    }
}
