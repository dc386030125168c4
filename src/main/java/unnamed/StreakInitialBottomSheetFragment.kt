package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyStreakCompletedBinding

/**
 * The sheet the loyalty "my points" screen shows when the member starts the session-streak
 * challenge: the challenge's message with its length ("ARGS.totalSteps") and the step dots, none
 * reached yet. It shares the streak sheets' layout; its button closes it, as the member is on the
 * points screen already.
 */
class StreakInitialBottomSheetFragment : BaseDialogFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentLoyaltyStreakCompletedBinding.inflate(themedInflater(inflater), container, false).apply {
            close.setOnClickListener { dismiss() }
            message.text = getString(R.string.loyalty_challenge_streak__start_dialog__message_initial, stepCount)
            seeMyPointsButton.setOnClickListener { dismiss() }
            MultiTypeAdapter2.layoutProgressDots(stepIndicatorContainer, stepCount, 0, true)
        }
        return binding.root
    }
}
