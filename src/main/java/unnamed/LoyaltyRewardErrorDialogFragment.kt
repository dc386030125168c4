/*
 * Dialog telling the user that a loyalty reward needs more points than they have. It records a
 * reward impression when first created, wires its two buttons to LoyaltyDialogClickListener, and
 * keeps a reference to a hosting LoyaltyLandingActivity between attach and detach for those
 * listeners to use.
 */
package unnamed

import com.fenvetix.pregbaby.ui.UiEvent

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding

class LoyaltyRewardErrorDialogFragment : DialogFragment() {

    /** The landing screen hosting this dialog; null under any other host. */
    var loyaltyActivity: LoyaltyLandingActivity? = null

    fun onEvent(event: UiEvent, handled: Boolean) {
    }

    fun shouldHandle(request: Any?): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment
        // The safe cast leaves the field null when the host is any other activity, so callers must
        // handle null.
        this.loyaltyActivity = this.context as? LoyaltyLandingActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogFragmentLoyaltyRewardNotEnoughPointsErrorBinding.inflate(layoutInflater)
        val context = binding.root.context

        // A non-null state means the dialog is being recreated, so the impression is skipped to
        // avoid counting it twice; it is also skipped when the arguments hold no reward.
        if (savedInstanceState == null) {
            arguments?.getParcelableCompat<LoyaltyReward2>("ARGS.reward")
                ?.also { safeReward ->
                    AnalyticsTracker3.trackElementImpression(
                        context,
                        "reward_id:${safeReward.id}",
                        "loyalty_rewards_error_insufficient_points",
                        LoyaltyRewardStore.current().elementId,
                        listOf(
                            ParamFactory.buildUserContext(AppUtils5.getAppState()),
                            LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)
                        )
                    )
                }
        }

        // Kind 0 is the close action; both listeners share this fragment.
        binding.closeButton.setOnClickListener(LoyaltyDialogClickListener(this, 0))
        // "Earn more" closes the dialog and turns the landing screen to My Points.
        binding.earnMoreButton.setOnClickListener(LoyaltyDialogClickListener(this, 1))

        return AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog)
            .setView(binding.root)
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so the detached dialog does not keep its host alive.
        this.loyaltyActivity = null
    }
}
