/*
 * Asks the user whether to open notification settings, handing a yes to the loyalty points
 * fragment that opened it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R

class PushSettingsDialogFragment : DialogFragment() {

    var listener: LoyaltyMyPointsFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val f = parentFragment
        // Prefers the parent fragment; the context is tried only when the parent is not a
        // LoyaltyMyPointsFragment, and the listener stays null otherwise.
        listener = (f as? LoyaltyMyPointsFragment) ?: getContext() as? LoyaltyMyPointsFragment
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Either button closes the dialog with dismissAllowingStateLoss, which does not fail if the
     * state has already been saved; only the positive one also calls the listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = true
        val builder = AlertDialogBuilder(requireContext(), 0)
        builder.setTitle(R.string.loyalty__push_action_settings_dialog__title)
        builder.setMessage(R.string.loyalty__push_action_settings_dialog__message)
        return builder
            .setPositiveButton(R.string.loyalty__push_action_settings_dialog__button__positive) { _, _ ->
                listener?.goToNotificationSettings()
                dismissAllowingStateLoss()
            }
            .setNegativeButton(R.string.loyalty__push_action_settings_dialog__button__negative) { _, _ ->
                dismissAllowingStateLoss()
            }
            .create()
    }
}
