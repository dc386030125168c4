/*
 * Dialog that tells the member how many streak steps they missed and offers three buttons. The
 * close, count-me-in and maybe-later buttons each get a StreakDialogClickListener built with this
 * dialog and a distinct index. The message is formatted from missedCount, and a LoyaltyRepository2
 * view model is shared with the parent fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyStreakFailedBinding

class LoyaltyStreakFailedDialog : BaseDialogFragment2() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = DialogFragmentLoyaltyStreakFailedBinding.inflate(
            inflater.wrapInflater(),
            container,
            false
    ).apply {
        // Indexes 0, 1 and 2 tell the shared listener class which of the three buttons was tapped.
        close.setOnClickListener(StreakDialogClickListener(this@LoyaltyStreakFailedDialog, 0))
        // missedCount() fills the placeholder in the missed-streak message string.
        message.text = getString(R.string.loyalty_challenge_streak__start_dialog__message_missed, missedCount())
        countMeInButton.setOnClickListener(StreakDialogClickListener(this@LoyaltyStreakFailedDialog, 1))
        maybeLaterButton.setOnClickListener(StreakDialogClickListener(this@LoyaltyStreakFailedDialog, 2))
    }.root

    /** The weeks the member missed, as the host passes them ("ARGS.totalSteps"). */
    fun missedCount(): Int = stepCount

    /**
     * Scoped to the parent fragment so it is shared with it. parentFragment!! throws if the dialog
     * is not shown from a fragment, but only when the lazy delegate is first read.
     */
    private val viewModelDelegate = viewModels<LoyaltyRepository2>(
            ownerProducer = { parentFragment!! },
            factoryProducer = { PregBabyViewModelFactory(1) }
    )
}
