/*
 * A dialog fragment that inflates its binding with the themed inflater and sets the
 * streak-completed message. Close dismisses it, the points button calls onSeeMyPointsClicked, and
 * the step indicator is filled with progress dots.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyStreakCompletedBinding

class LoyaltyStreakCompletedFragment : BaseDialogFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog framework adds the returned root itself.
        val binding = DialogFragmentLoyaltyStreakCompletedBinding.inflate(themedInflater(inflater), container, false).apply { 
            close.setOnClickListener { dismiss() }
            message.setText(R.string.loyalty_challenge_streak__start_dialog__message_completed)
            seeMyPointsButton.setOnClickListener { onSeeMyPointsClicked() }
            // Passes stepCount for both count arguments, with true, to lay out the dots in
            // stepIndicatorContainer.
            MultiTypeAdapter2.layoutProgressDots(stepIndicatorContainer, stepCount, stepCount, true)
        }
        return binding.root
    }
}
