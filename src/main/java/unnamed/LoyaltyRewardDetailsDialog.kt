/*
 * Shows a claimed digital loyalty reward: its coupon code with a copy button, an optional
 * expiration date, and a button that opens the partner's shop in WebViewActivity. The reward and
 * its claimed coupon both come from the fragment arguments. If either is missing, the layout still
 * appears, but only the close button is wired. onViewCreated marks the reward as shown in
 * LoyaltyRewardStore only when the dialog is first created.
 */
package unnamed

import com.microsoft.clarity.Clarity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding

class LoyaltyRewardDetailsDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout gets FenveTix2 theme attributes laid over the inflater's context.
        val loyaltyInflater = inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme))

        val rootView = loyaltyInflater.inflate(
            R.layout.dialog_fragment_loyalty_reward_details_claimed_digital, container, false)

        val binding = DialogFragmentLoyaltyRewardDetailsClaimedDigitalBinding.bind(rootView)

        // Masks the coupon code view in Clarity session recordings.
        Clarity.maskView(binding.code)

        binding.close.setOnClickListener { dismiss() }

        val reward: LoyaltyReward2? = arguments?.getParcelableCompat("ARGS.loyaltyReward")
        val claimedInfo: DigitalCoupon? = arguments?.getParcelableCompat("ARGS.claimedInfo")

        if (reward != null && claimedInfo != null) {
            val couponCode = claimedInfo.couponCode

            binding.code.text = couponCode

            binding.copyCode.setOnClickListener(ClickDispatcher2(couponCode, 20))

            val expirationDate = reward.couponExpirationDate
            // A reward with no expiration date hides the date line entirely.
            if (expirationDate == null) {
                binding.expirationDateView.isVisible = false
            } else {
                binding.expirationDateView.isVisible = true
                binding.expirationDateView.text = getString(
                    R.string.loyalty_program__reward_details__claimed_digital__pattern__expiration_date,
                    DateFormatter.formatDate(expirationDate)
                )
            }

            // The button is visible only for a non-null, non-empty partnerUrl; its listener is set
            // either way.
            binding.startShoppingButton.isVisible = reward.partnerUrl.orEmpty().isNotEmpty()
            binding.startShoppingButton.setOnClickListener {
                // The click is tracked before the web view is launched.
                LoyaltyAnalyticsHelper.trackCashbackRedemptionShopNowClick(reward)

                // The partner's shop opens in the app's web view (the build has no navigation graph).
                startActivity(WebViewActivity.createIntent(it.context, reward.partnerUrl.orEmpty(), pageName = reward.titleDetails))
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null state means first creation, so a restore after recreation does not mark the
        // reward again.
        if (savedInstanceState == null) {
            val reward: LoyaltyReward2? = arguments?.getParcelableCompat("ARGS.loyaltyReward")

            if (reward != null) {
                LoyaltyRewardStore.markAsShown(view.context, reward)
            }
        }
    }
}
