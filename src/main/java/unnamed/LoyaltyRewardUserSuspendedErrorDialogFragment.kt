/*
 * Builds an alert dialog from an inflated layout and checks that its required child views are
 * present. On the first creation it reads a reward from the arguments and, when one is found,
 * tracks an element impression for it. The two buttons share one click-listener class and differ
 * only by mode. The view-contract methods do nothing, so the dialog's content comes only from the
 * layout.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class LoyaltyRewardUserSuspendedErrorDialogFragment : DialogFragment(),
    BabyNameDetailsView<RewardDetailsData, ClaimResult> {
    /**
     * handleEvent reports every event as handled, and render ignores state.
     */
    override fun handleEvent(event: ClaimResult): Boolean = true
    override fun render(state: RewardDetailsData, isInitial: Boolean) = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing view throws at dialog creation, with the resource name in the message, instead
        // of failing later on use.
        fun View.requireChildView(id: Int): View =
            ViewBindingUtils.findChildViewById(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        val dialogView = this.layoutInflater.inflate(R.layout.dialog_fragment_loyalty_reward_user_suspended_error, null, false)
        val closeButton = dialogView.requireChildView(R.id.closeButton) as MaterialButton
        val contactSupportButton = dialogView.requireChildView(R.id.contactSupportButton) as MaterialButton

        // The title and description views are looked up only to check that they exist; the results
        // are discarded.
        dialogView.requireChildView(R.id.descriptionView) as MaterialTextView
        dialogView.requireChildView(R.id.titleView) as MaterialTextView

        // The cast requires the layout's root to be a FrameLayout, or dialog creation throws.
        val layout = dialogView as FrameLayout
        val context = layout.context

        // Get reward argument and log impression
        if (savedInstanceState == null) {
            val arguments = arguments
            // API 33 and later use the typed lookup, and older releases use the deprecated one.
            // Any exception is logged and yields null, so no impression is tracked.
            val reward: LoyaltyReward2? = if (arguments != null) {
                runCatching<Parcelable?> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getParcelable("ARGS.reward", LoyaltyReward2::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getParcelable<Parcelable>("ARGS.reward")
                    }
                }.onFailure { e ->
                    Logger2.logError("BundleUtils", e, BundleLogMessages.errorMessage)
                }.getOrNull() as LoyaltyReward2?
            } else {
                null
            }

            // Because of the savedInstanceState check above, a dialog restored after recreation
            // does not track a second impression.
            if (reward != null) {
                val screenId = LoyaltyRewardStore.current().elementId
                // A reward with id 42 gives "reward_id:42".
                val contentId = "reward_id:${reward.id}"
                val elementId = "loyalty_rewards_error_suspended"

                AnalyticsTracker3.trackElementImpression(
                    context = context,
                    elementContent = contentId,
                    elementName = elementId,
                    elementLocation = screenId,
                    customEvaluators = listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)
                    )
                )
            }
        }

        // Mode 0 goes to the contact-support button and mode 1 to the close button.
        contactSupportButton?.setOnClickListener(ContactSupportClickListener(this, 0))
        closeButton?.setOnClickListener(ContactSupportClickListener(this, 1))

        // The layout becomes the dialog body under the themed alert style.
        return AlertDialogBuilder(context, R.style.FenveTix2_ThemeOverlay_MaterialAlertDialog).setView(layout).create()
    }
}
