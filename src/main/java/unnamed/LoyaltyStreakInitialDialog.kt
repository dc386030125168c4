/*
 * Inflates the streak-start dialog, puts the current streak count into its message and lays out
 * step dots sized by that same count with the first step active. The close icon and the confirm
 * button both only dismiss the dialog, so the user gets no other outcome from either tap.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyStreakInitialBinding

/**
 * Dialog shown at the start of the loyalty challenge streak.
 */
internal class LoyaltyStreakInitialDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflaterWithTheme = inflater.themedInflater
        val binding = DialogFragmentLoyaltyStreakInitialBinding.inflate(
            inflaterWithTheme,
            container,
            false
        )

        binding.close.setOnClickListener { dismiss() }

        // streakCount fills the format argument of this message and also sets the number of dots
        // laid out below.
        binding.message.text =
            getString(R.string.loyalty_challenge_streak__start_dialog__message_initial,
                streakCount)

        binding.gotItButton.setOnClickListener { dismiss() }

        // Step indicator showing the first step of the streak as active.
        MultiTypeAdapter2.layoutProgressDots(
            binding.stepIndicatorContainer,
            streakCount,
            1,
            false
        )

        return binding.root
    }
}
