/*
 * Shows one loyalty reward in a bottom sheet and lets the user claim it. onViewCreated observes
 * the view model with this fragment as the view. On a first start only, it also reads the reward
 * and profile from the arguments, writes them to the view model's savedState and logs an
 * impression. render derives a ClaimStatus from the reward's claimed info, dates and stock, and
 * uses it for the labels and for enabling the claim button, whose click asks the view model to
 * claim. The binding lives from onCreateView to onDestroyView, and the LoyaltyRewardsFragment
 * callback from onAttach to onDetach.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Bottom-sheet dialog for an unclaimed loyalty reward. render() shows RewardDetailsData, and
 * handleEvent() passes each ClaimResult on to the host's follow-up dialogs.
 */
class RewardDetailsUnclaimedFragment : BottomSheetDialogFragment(), BabyNameDetailsView<Any, Any> {

    /**
     * Host for the follow-up dialogs; stays null when neither the parent fragment nor the context
     * is a LoyaltyRewardsFragment, and then every host hand-off in handleEvent returns false.
     */
    @JvmField
    var callback: LoyaltyRewardsFragment? = null

    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    @JvmField
    var binding: DialogFragmentLoyaltyRewardDetailsUnclaimedBinding? = null

    /**
     * Lazy delegate from viewModels, scoped to this fragment and created through
     * RewardDetailsViewModel.Factory; the view model is built on the first read of value.
     */
    @JvmField
    val viewModel = viewModels<RewardDetailsViewModel> { RewardDetailsViewModel.Factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the context; if neither matches, the sheet still
        // works but cannot open host dialogs.
        callback = parentFragment as? LoyaltyRewardsFragment ?: this.context as? LoyaltyRewardsFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a normal style with a rounded-corner bottom-sheet theme overlay; it runs in
        // onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated under the FenveTix2 theme, layered over the dialog's own
        // context, so its views take that theme's attributes.
        val view = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.FenveTix2_Theme))
            .inflate(R.layout.dialog_fragment_loyalty_reward_details_unclaimed, container, false)
        // missingId is moved to each id just before its lookup, so a failed lookup leaves that
        // view's id; e.g. a layout without endDateView reports R.id.endDateView.
        var missingId = R.id.claimButton
        val claimButton: MaterialButton? = ViewBindingUtils.findChildViewById<MaterialButton>(view, R.id.claimButton)
        if (claimButton != null) {
            missingId = R.id.close
            val close: ImageView? = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.close)
            if (close != null) {
                missingId = R.id.descriptionView
                val descriptionView: MaterialTextView? = ViewBindingUtils.findChildViewById<MaterialTextView>(view, R.id.descriptionView)
                if (descriptionView != null) {
                    missingId = R.id.endDateView
                    val endDateView: MaterialTextView? = ViewBindingUtils.findChildViewById<MaterialTextView>(view, R.id.endDateView)
                    if (endDateView != null) {
                        missingId = R.id.imageView
                        val imageView: ShapeableImageView? = ViewBindingUtils.findChildViewById<ShapeableImageView>(view, R.id.imageView)
                        if (imageView != null) {
                            missingId = R.id.limitedSupplyLabel
                            val limitedSupplyLabel: MaterialTextView? =
                                ViewBindingUtils.findChildViewById<MaterialTextView>(view, R.id.limitedSupplyLabel)
                            if (limitedSupplyLabel != null) {
                                missingId = R.id.termsAndConditionsText
                                val termsAndConditionsText: MaterialTextView? =
                                    ViewBindingUtils.findChildViewById<MaterialTextView>(view, R.id.termsAndConditionsText)
                                if (termsAndConditionsText != null) {
                                    missingId = R.id.titleView
                                    val titleView: MaterialTextView? = ViewBindingUtils.findChildViewById<MaterialTextView>(view, R.id.titleView)
                                    if (titleView != null) {
                                        val layout = view as CoordinatorLayout
                                        // The binding is built only after all eight child views
                                        // are found, so render can use them without null checks.
                                        binding = DialogFragmentLoyaltyRewardDetailsUnclaimedBinding(
                                            layout, claimButton, close, descriptionView, endDateView,
                                            imageView, limitedSupplyLabel, termsAndConditionsText, titleView
                                        )
                                        close.setOnClickListener { dismiss() }
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups fails; missingId names the view that was not
        // found.
        Errors.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, render() returns early once the views are gone.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes with viewLifecycleOwner, this fragment as the view and a tag string; this runs
        // on every view creation, including after recreation.
        viewModel.value.observe(viewLifecycleOwner, this, "LoyaltyProgram.RewardDetailsUnclaimed.Vm")

        // On recreation savedInstanceState is non-null, so the arguments are not read again,
        // savedState is not overwritten and the impression is not logged a second time.
        if (savedInstanceState == null) {
            // First start - setup ViewModel
            val reward = arguments?.let { args ->
                try {
                    // API 33 and later use the typed getParcelable; older versions use the untyped
                    // call, which is why onViewCreated suppresses deprecation. Any exception is
                    // logged and yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("ARGS.loyaltyReward", LoyaltyReward2::class.java)
                    else args.getParcelable<LoyaltyReward2>("ARGS.loyaltyReward")
                } catch (e: Throwable) {
                    Logger3.logError("BundleUtils", e) { "Cannot read parcelable argument" }
                    null
                }
            }
            val rewardViewModel = viewModel.value
            val profile = arguments?.let { args ->
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable("ARGS.profile", UserInfo2::class.java)
                    else args.getParcelable<UserInfo2>("ARGS.profile")
                } catch (e: Throwable) {
                    Logger3.logError("BundleUtils", e) { "Cannot read parcelable argument" }
                    null
                }
            }
            // Both keys are written even when null, e.g. when arguments are missing or unreadable.
            rewardViewModel.savedState["STATE.profile"] = profile
            rewardViewModel.savedState["STATE.loyaltyReward"] = reward

            // Logged only when a reward was read; its id forms the element label, e.g. id 42 gives
            // reward_id:42.
            reward?.let { panel ->
                val context = view.context
                AnalyticsTracker3.trackElementImpression(
                    context,
                    "reward_id:${panel.id}",
                    "loyalty_rewards_details_modal",
                    LoyaltyRewardStore.current().elementId,
                    listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)
                    )
                )
            }
        }
    }

    override fun render(data: Any, animate: Boolean) {
        data as RewardDetailsData
        val binding = binding ?: return

        // Data
        val userInfo = data.profile
        val isClaimInProgress = data.isClaimInProgress
        val reward = data.reward
        val rewardPointCost = reward.pointCost
        val stock = reward.stock
        val endDate = reward.endDate
        val now = System.currentTimeMillis()
        // Checks run in order and the first match wins, so claimed beats every date and stock
        // check. A missing startDate counts as 0 (started), a missing endDate as never ending and
        // a missing stock as 1; e.g. no startDate, an endDate in the past and stock 0 give
        // NoLongerAvailable, not OutOfStock.
        val status = when {
            reward.claimedInfo != null -> ClaimStatus.Claimed
            (reward.startDate ?: 0L) > now -> ClaimStatus.NotYetAvailable
            (endDate ?: Long.MAX_VALUE) < now -> ClaimStatus.NoLongerAvailable
            (stock ?: 1) <= 0 -> ClaimStatus.OutOfStock
            else -> ClaimStatus.Available
        }

        // Image
        ImageLoader.loadImage(binding.imageView, reward.imageUrlDetails)

        // Text data
        binding.titleView.text = reward.titleDetails
        binding.descriptionView.text = reward.description

        // Limited supply
        binding.limitedSupplyLabel.isVisible = when (status) {
            // Shown only for an Available reward whose known stock lies between 1 and
            // lowStockThreshold; a null threshold counts as 0 and hides it. E.g. stock 3 with
            // threshold 5 shows the label, stock 6 hides it.
            ClaimStatus.Available -> stock != null && 0 < stock && stock <= (reward.lowStockThreshold ?: 0)
            else -> false
        }

        // Limited time if needed
        when {
            endDate == null -> binding.endDateView.isVisible = false
            endDate < System.currentTimeMillis() -> binding.endDateView.apply {
                isVisible = true
                text = getString(R.string.loyalty_program__reward_details__unclaimed__label__no_longer_available)
            }
            else -> binding.endDateView.apply {
                isVisible = true
                text = getString(
                    R.string.loyalty_program__reward_details__unclaimed__label__available_until,
                    DateFormatter.formatDate(endDate)
                )
            }
        }

        // Claim button
        binding.claimButton.apply {
            text = getString(R.string.loyalty_program__reward_details__unclaimed__label__redeem, rewardPointCost)

            // The when has no else, so it must name every ClaimStatus value and will not compile
            // if one is added and left out. Available still needs no claim running, an OptedInUser
            // profile and points at least equal to the cost; e.g. 500 points against a cost of 500
            // enable it, 499 do not.
            isEnabled = when (status) {
                ClaimStatus.Available ->
                    !isClaimInProgress && userInfo is OptedInUser && userInfo.points >= rewardPointCost
                ClaimStatus.Claimed, ClaimStatus.NoLongerAvailable, ClaimStatus.OutOfStock, ClaimStatus.NotYetAvailable -> false
            }

            // The listener is replaced on every render, so a click claims with the profile and
            // reward of the latest data; while the button is disabled it receives no clicks.
            setOnClickListener { viewModel.value.claimReward(userInfo, reward) }
        }
        AppHelpers3.setButtonIconVisible(binding.claimButton, visible = isClaimInProgress)

        // T&C
        binding.termsAndConditionsText.apply {
            // Needed for the clickable span below to receive taps on the text.
            movementMethod = LinkMovementMethod.getInstance()
            text = buildSpannedString {
                append(context.getString(R.string.loyalty_program__reward_details__unclaimed__label__terms_and_conditions1))
                append(' ')
                val linkColor = context.getColor(R.color.colorLinkStandalone)
                // Both spans cover only the second string: CustomClickableSpannable takes termsUrl
                // and dispatches to onRewardClaimTermsAndConditionsClick, and ForegroundColorSpan
                // paints the same link color.
                inSpans(
                    CustomClickableSpannable(
                        url = reward.termsUrl,
                        color = linkColor,
                        dispatchClick = ::onRewardClaimTermsAndConditionsClick
                    ),
                    ForegroundColorSpan(linkColor)
                ) {
                    append(context.getString(R.string.loyalty_program__reward_details__unclaimed__label__terms_and_conditions2))
                }
            }
        }
    }

    /** Opens the reward's terms and conditions page; an empty link opens nothing. */
    private fun onRewardClaimTermsAndConditionsClick(url: String?) {
        // A detached fragment has no activity, so the tap is dropped.
        val activity = activity ?: return
        if (url.isNullOrEmpty()) return
        ExternalLinks.openUrl(activity, url) {
            startActivity(WebViewActivity.getLaunchIntent(activity, url, "", false))
        }
    }

    override fun handleEvent(action: Any): Boolean {
        // Casting throws for anything but ClaimResult. Each hand-off to the host dismisses this
        // sheet first and returns the host's result, or false when callback is null.
        when (val claimResult = action as ClaimResult) {
            // Success
            is ClaimSuccess -> {
                Logger3.log("LoyaltyProgram.RewardDetailsUnclaimed", null) { "reward claimed, details:${claimResult.claimedInfo}" }
                dismiss()
                return callback?.showClaimedDetailsDialog(profile = claimResult.profile, reward = claimResult.reward, claimedInfo = claimResult.claimedInfo) ?: false
            }

            // General errors
            is ClaimGeneralError -> return showClaimError()
            is ConfirmFulfillmentAddress -> {
                // This result and a MissingFulfillmentAddress error both lead to the same
                // confirm-address dialog.
                Logger3.log("LoyaltyProgram.RewardDetailsUnclaimed", null) { "fulfillment address missing/invalid, profile:${claimResult.profile.userId}, reward:${claimResult.reward.id}" }
                dismiss()
                return callback?.showConfirmAddressDialog(profile = claimResult.profile, reward = claimResult.reward) ?: false
            }

            // Specific errors
            is ClaimError -> {
                Logger3.log("LoyaltyProgram.RewardDetailsUnclaimed", null) { "error type:${claimResult.type}, profile:${claimResult.profile.userId}, reward:${claimResult.reward.id}" }
                // AlreadyClaimed keeps the sheet open and only shows the general error snackbar;
                // every other listed type dismisses and opens a host dialog, and OutOfStock and
                // Unavailable share one.
                when (claimResult.type) {
                    RedeemError.AlreadyClaimed -> return showClaimError()
                    RedeemError.InsufficientPoints -> {
                        dismiss()
                        return callback?.showNotEnoughPointsDialog(profile = claimResult.profile, reward = claimResult.reward) ?: false
                    }
                    RedeemError.MissingFulfillmentAddress -> {
                        dismiss()
                        return callback?.showConfirmAddressDialog(profile = claimResult.profile, reward = claimResult.reward) ?: false
                    }
                    RedeemError.UserSuspended -> {
                        dismiss()
                        return callback?.showUserSuspendedDialog(profile = claimResult.profile, reward = claimResult.reward) ?: false
                    }
                    RedeemError.OutOfStock, RedeemError.Unavailable -> {
                        dismiss()
                        return callback?.showOutOfStockDialog(profile = claimResult.profile, reward = claimResult.reward) ?: false
                    }
                }
            }
        }
        // Reached for any ClaimResult subtype or RedeemError value not matched above; the event
        // then counts as not handled.
        return false
    }

    /**
     * Shows the general claim error as a long Snackbar on this fragment's view and returns true;
     * without a view it shows nothing and returns false.
     */
    fun showClaimError(): Boolean {
        Logger3.log("LoyaltyProgram.RewardDetailsUnclaimed", null) { "generic claim error" }
        val parentView = view ?: return false
        val message = parentView.context.getString(R.string.loyalty_program__reward_details__unclaimed__error__claim_general)
        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).show()
        return true
    }
}
