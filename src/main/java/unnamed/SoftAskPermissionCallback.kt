package unnamed

import android.app.Application
import androidx.activity.result.ActivityResultCallback
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.notifications.PushNotificationsRegisterAppWorker
import com.fenvetix.pregbaby.ui.notifications.BumpieNotificationWorker
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker

/**
 * The push soft ask's permission answer ([SoftAskDialogFragment]'s launcher; R8 had merged it into
 * CallbackDispatcher2, whose other roles stay there): a grant resets the soft ask, reports the
 * opted-in notification types, and schedules the stage notifications, the kick tracker's
 * reminder and the push registration; a denial is left to the dialog. Either way the dialog then
 * closes.
 */
class SoftAskPermissionCallback(private val dialog: SoftAskDialogFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            onPermissionGranted(dialog.getApp(), dialog.getPreferences(), "PushSoftAsk.permissionGranted")
        } else {
            dialog.onPermissionDenied()
        }
        dialog.dismiss()
    }

    companion object {
        /**
         * A granted notification permission (the soft ask's, or the sign-up prompt's as its first-commit callback
         * MultiCaseAdapter has it); [initiator] names the asker in the scheduled work's log.
         */
        @JvmStatic
        fun onPermissionGranted(application: Application, preferences: AppPreferences, initiator: String) {
            // The reminder phase goes back to None and the soft ask's date is reset before any
            // tracking or work is scheduled.
            StoredValue.updateValue(preferences.pushSoftAskDialogState, ReminderPhase.None)
            StoredValue.remove(preferences.pushSoftAskDialogDate)
            // Only opted-in types that are also enabled for this app are reported.
            AppUtils5.getOptedInNotificationTypes(NotificationType.Companion)
                .filter { AppUtils5.isNotificationTypeEnabled(it, application) }
                .forEach { type ->
                    val key = AppUtils5.getOptInKey(type)
                    if (!key.isNullOrEmpty()) {
                        LocalyticsTracker.tagPushPreferenceChange(key, AppUtils5.shouldShowNotification(type, application, preferences))
                    }
                }
            // The stage worker appends to pending work of its name; the registration replaces it.
            WorkManager.getInstance(application).enqueueUniqueWork(
                "UserStageNotificationsWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequest.Builder(UserStageNotificationsWorker::class.java).build()
            )
            KickTrackerScheduler.scheduleNotification(
                application,
                initiator,
                StoredValue.readValue(preferences.kickTrackerNotificationTime)
            )
            // The weekly bumpie reminder, as the registration's notification prompt schedules it on a grant.
            BumpieNotificationWorker.enqueue(application, initiator)
            WorkManager.getInstance(application).enqueueUniqueWork(
                "PushNotificationsRegisterApp.Worker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(PushNotificationsRegisterAppWorker::class.java).build()
            )
        }
    }
}
