/*
 * Shows a hard-stop dialog with report-birth, update-profile and close buttons, logging a screen
 * view when built and offering trackHardStop for button actions; the listener is held only while
 * attached.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ReportBirthCheckingDialog : DialogFragment() {
    var listener: ReportBirthListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing ReportBirthListener wins over the host context; if
        // neither does, listener stays null.
        listener = parentFragment as? ReportBirthListener ?: this.context as? ReportBirthListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ReportBirthCheckingBinding.inflate(layoutInflater, null, false)
        // With cancel turned off, back presses and outside taps do not dismiss the dialog, leaving
        // the buttons to close it.
        isCancelable = false
        binding.btnReportBirth.setOnClickListener(ReportBirthClickListener(this, binding, 0))
        binding.btnUpdateProfile.setOnClickListener(ReportBirthClickListener(this, binding, 1))
        binding.close.setOnClickListener(ClickDispatcher3(this, 13))
        // The screen event is logged only when a context is present; the active child's stage
        // description and key are passed, each null when app state or child is missing.
        context?.let {
            AnalyticsTracker.trackScreen(
                it,
                "1e384f54acc440478bebd74ff24d92d4",
                "in_app_message",
                "hard_stop",
                listOfNotNull(
                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                    AdContextFactory.create(
                        requireContext(),
                        AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.description,
                        AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.key,
                        null
                    ),
                    AdContextFactory.createDefault()
                )
            )
        }
        return AlertDialogBuilder(binding.root.context, 0)
            .setView(binding.root)
            .create()
    }

    /**
     * action is appended to hard_stop_ and passed through sanitizeName() before logging, with the
     * same user and ad context as the screen event; requireContext() throws if the dialog is
     * detached.
     */
    fun trackHardStop(action: String) {
        AnalyticsTracker.trackEvent(
            requireContext(),
            "1e384f54acc440478bebd74ff24d92d4",
            "native",
            "n/a",
            "hard_stop_${action}".sanitizeName(),
            listOf("in_app_message"),
            listOfNotNull(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                AdContextFactory.create(
                    requireContext(),
                    AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.description,
                    AppUtils5.getAppState()?.let { BabyProfileUtils.getActiveChild(it) }?.stageDay?.key,
                    null
                ),
                AdContextFactory.createDefault()
            )
        )
    }
}
