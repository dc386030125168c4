package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentReminderBinding

/**
 * The calendar toolbar bell's dialog while the system lets the app post notifications
 * (CalendarActionHandler): it offers the daily symptom check-in reminder, as ReminderDialogFragment
 * offers the other reminders. "Remind me" opens the reminder settings; "not now" closes it.
 */
class DailySymptomCheckInReminderDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogFragmentReminderBinding.inflate(layoutInflater)
        val context = binding.root.context
        binding.message.setText(R.string.reminders__dialog__message__daily_symptom_check_in)
        binding.remindMe.setOnClickListener {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra("EXTRA.action", "ACTION.show_notification_reminders")
            startActivity(intent)
            dismiss()
        }
        binding.notNow.setOnClickListener { dismiss() }
        return AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog)
            .setView(binding.root)
            .create()
    }
}
