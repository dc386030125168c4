package unnamed

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The main screen's push soft ask (MainTabActivity shows it when the soft ask is due): the push
 * notification prompt of the sign-up flow (NotificationPromptActivity's layout and buttons) as a
 * dialog. Either button moves the soft ask to the state after the one it was shown in
 * ("ARGS.state") and schedules its next date, as the sign-up prompt does; continue then asks for the
 * notification permission where the platform has one.
 */
class SoftAskDialogFragment : DialogFragment() {

    /**
     * The permission's answer goes to the push permission callback (SoftAskPermissionCallback's
     * onActivityResult): a grant resets the soft ask, reports the notification types and schedules
     * the stage, kick tracker and push registration work; either way the dialog then closes.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SoftAskPermissionCallback(this))

    /** The preferences the soft ask's state is kept in. */
    fun getPreferences(): AppPreferences = App.appComponent.providerC.get() as AppPreferences

    /** The application, which the granted permission's work is scheduled with. */
    fun getApp(): Application = requireContext().applicationContext as Application

    /**
     * A denied permission needs nothing further: the soft ask was already moved on and given its
     * next date when continue was tapped (scheduleNextPrompt).
     */
    fun onPermissionDenied() {
        Logger.debug("SoftAskDialogFragment", null) { "push permission denied; next soft ask: ${getPreferences().pushSoftAskDialogState.get()}" }
    }

    /** The soft-ask state the dialog was shown in; an unknown or missing name counts as Initial. */
    private val shownState: ReminderPhase by lazy {
        val name = arguments?.getString("ARGS.state")
        ReminderPhase.entries.firstOrNull { it.name == name } ?: ReminderPhase.Initial
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityNotificationPromptBinding.inflate(inflater, container, false)
        binding.continueBtn.setOnClickListener {
            scheduleNextPrompt()
            val context = requireContext()
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(permission)
            } else {
                dismiss()
            }
        }
        binding.skipBtn.setOnClickListener {
            scheduleNextPrompt()
            dismiss()
        }
        return binding.root
    }

    /** Stores the next soft-ask state and the day it is due (7, 14 or 45 days on; None: a past date). */
    private fun scheduleNextPrompt() {
        val prefs = App.appComponent.providerC.get() as AppPreferences
        val nextState = shownState.nextState()
        prefs.pushSoftAskDialogState.set(nextState)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = MiscHelpers.todayMillis()
        when (nextState) {
            ReminderPhase.After7Days -> calendar.add(Calendar.DATE, 7)
            ReminderPhase.After14Days -> calendar.add(Calendar.DATE, 14)
            ReminderPhase.After45Days -> calendar.add(Calendar.DATE, 45)
            ReminderPhase.None, ReminderPhase.Initial -> calendar.clear()
        }
        prefs.pushSoftAskDialogDate.set(calendar.timeInMillis)
    }
}
