/*
 * Shows the loyalty rewards list in a RecyclerView and opens the dialogs for a chosen reward.
 * onCreateView builds the adapter and wires it to the view model's enroll, reload-profile and
 * next-page actions and to this fragment's reward click handler. onViewCreated registers this
 * fragment as the view model's listener, so loaded data, failures and reward results arrive
 * through the overrides and are pushed into the adapter. The adapter exists only between
 * onCreateView and onDestroyView, so every update uses a null-safe call. Each show method checks
 * the child fragment manager's state and looks for an existing tag before adding a dialog, so
 * repeated calls leave at most one dialog per tag.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

class LoyaltyRewardsFragment :
    BaseFragment(),
    BnResultListener<StatusContent, RewardSelection> {
    // The rewards list's view model over the graph's application and loyalty repository (as
    // ViewModelFactory7's kind 2 builds it).
    private val vm by viewModels<ItemSourceB> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemSourceB(
                App.appComponent.applicationHolder.value as PregBabyApplication,
                App.appComponent.providerU.get() as LoyaltyProgramRepo,
            ) as T
        }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, the listener callbacks
     * below do nothing.
     */
    private var adapter: LoyaltyRewardsListAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old adapter, which holds the context and the callbacks,
        // be collected with the view, and later callbacks become no-ops.
        adapter = null
    }

    override fun onDataLoaded(
        resource: StatusContent,
        isThisTheFinalChunkOfData: Boolean,
    ) {
        // The final-chunk flag is ignored: each chunk is handed to the adapter as its new source,
        // with null as the second argument.
        adapter?.submitSource(resource, null)
    }

    override fun clearRewards() {
        // Passing null for both arguments empties the list's source.
        adapter?.submitSource(null, null)
    }

    override fun detachAdapter() {
        adapter?.submitPlainState()
    }

    /**
     * Returning true reports the failure as handled, and the adapter switches to its text state
     * instead of showing rows.
     */
    override fun onLoadFailed(message: String, error: Throwable?): Boolean {
        adapter?.submitTextState()
        return true
    }

    /**
     * Errors go to a snackbar, so the list keeps whatever it already shows.
     */
    override fun onError(message: String, error: Throwable?): Boolean {
        showSnackbar(message, error)
        return true
    }

    /**
     * Returns false when the child fragment manager cannot be reached, has saved its state or is
     * destroyed, so the caller knows no dialog was added; returns true even when the tagged dialog
     * was already showing.
     */
    fun showUserSuspendedDialog(
        profile: UserInfo2,
        reward: LoyaltyReward2,
    ): Boolean {
        AppLogger.debug("LoyaltyProgram.RewardsFragment", null) { "showUserSuspendedDialog: profile=$profile" }
        // childFragmentManager throws when the fragment is not attached, and runCatching turns
        // that into a false result.
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return false
        // Showing a dialog after the state is saved would make its commit throw, and these checks
        // prevent that.
        return if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            // The tag lookup keeps a second copy from being added when this is called again for
            // the same case.
            if (fragmentManager.findFragmentByTag(TAG_DIALOG_USER_SUSPENDED) == null) {
                LoyaltyRewardUserSuspendedErrorDialogFragment().apply {
                    arguments = bundleOf(
                        "ARGS.reward" to reward,
                    )
                }.show(fragmentManager, TAG_DIALOG_USER_SUSPENDED)
            }
            true
        } else {
            false
        }
    }

    /**
     * Uses the same checks as the suspended-user case, but the reward goes under
     * "ARGS.loyaltyReward" rather than "ARGS.reward".
     */
    fun showOutOfStockDialog(
        profile: UserInfo2,
        reward: LoyaltyReward2,
    ): Boolean {
        AppLogger.debug("LoyaltyProgram.RewardsFragment", null) { "showOutOfStockDialog: reward=$reward" }
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return false
        return if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            if (fragmentManager.findFragmentByTag(TAG_DIALOG_OUT_OF_STOCK) == null) {
                LoyaltyRewardOutOfStockDialogFragment().apply {
                    arguments = bundleOf(
                        "ARGS.loyaltyReward" to reward,
                    )
                }.show(fragmentManager, TAG_DIALOG_OUT_OF_STOCK)
            }
            true
        } else {
            false
        }
    }

    fun showNotEnoughPointsDialog(
        profile: UserInfo2,
        reward: LoyaltyReward2,
    ): Boolean {
        AppLogger.debug("LoyaltyProgram.RewardsFragment", null) {
            "showNotEnoughPointsDialog: profile=$profile, reward=$reward"
        }
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return false
        return if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            if (fragmentManager.findFragmentByTag(TAG_DIALOG_NOT_ENOUGH_POINTS) == null) {
                LoyaltyRewardErrorDialogFragment().apply {
                    arguments = bundleOf(
                        "ARGS.reward" to reward,
                    )
                }.show(fragmentManager, TAG_DIALOG_NOT_ENOUGH_POINTS)
            }
            true
        } else {
            false
        }
    }

    /**
     * Unlike the error dialogs, this one receives both the profile and the reward.
     */
    fun showConfirmAddressDialog(
        profile: UserInfo2,
        reward: LoyaltyReward2,
    ): Boolean {
        AppLogger.debug("LoyaltyProgram.RewardsFragment", null) {
            "showConfirmAddressDialog: profile=$profile, reward=$reward"
        }
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return false
        return if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            if (fragmentManager.findFragmentByTag(TAG_DIALOG_FULFILLMENT_ADDRESS) == null) {
                FulfillmentAddressFragment().apply {
                    arguments = bundleOf(
                        "ARGS.profile" to profile,
                        "ARGS.reward" to reward,
                    )
                }.show(fragmentManager, TAG_DIALOG_FULFILLMENT_ADDRESS)
            }
            true
        } else {
            false
        }
    }

    fun showClaimedDetailsDialog(
        profile: UserInfo2,
        reward: LoyaltyReward2?,
        claimedInfo: ParcelableModel,
    ): Boolean {
        AppLogger.debug("LoyaltyProgram.RewardsFragment", null) {
            "showClaimedDetailsDialog: claimedInfo=$claimedInfo, reward=$reward"
        }
        // The profile refresh is launched before any state check, so it runs even when this method
        // later returns false.
        vm.viewModelScope.launch { vm.refreshProfile() }
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return false
        // A claimedInfo that is neither DigitalCoupon nor PhysicalSelection adds no dialog, yet
        // the method still returns true.
        when (claimedInfo) {
            is DigitalCoupon -> {
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    // These tags are the same ones onClickReward uses, so a claimed dialog opened
                    // from either path is never added twice.
                    val tag = "LoyaltyRewardDetailsClaimedDigitalDialog"
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = LoyaltyRewardDetailsDialog()
                        fragment.arguments = bundleOf(
                            "ARGS.loyaltyReward" to reward,
                            "ARGS.claimedInfo" to claimedInfo,
                        )
                        fragment.show(fragmentManager, tag)
                    }
                } else {
                    return false
                }
            }

            is PhysicalSelection -> {
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val tag = "LoyaltyRewardDetailsClaimedPhysicalDialog"
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = LoyaltyRewardClaimedDialog()
                        fragment.arguments = bundleOf(
                            "ARGS.loyaltyReward" to reward,
                            "ARGS.claimedInfo" to claimedInfo,
                        )
                        fragment.show(fragmentManager, tag)
                    }
                } else {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Picks the dialog from the reward's claimedInfo: DigitalCoupon opens the details dialog,
     * PhysicalSelection opens the claimed dialog, and null opens the unclaimed details together
     * with the profile. Unlike showClaimedDetailsDialog, it returns nothing and does not refresh
     * the profile, so a blocked fragment manager drops the click without any sign.
     */
    private fun onClickReward(
        profile: UserInfo2?,
        reward: LoyaltyReward2,
    ) {
        val fragmentManager = runCatching { childFragmentManager }.getOrNull() ?: return
        when (val claimedInfo = reward.claimedInfo) {
            is DigitalCoupon -> {
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val tag = "LoyaltyRewardDetailsClaimedDigitalDialog"
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = LoyaltyRewardDetailsDialog()
                        fragment.arguments = bundleOf(
                            "ARGS.loyaltyReward" to reward,
                            "ARGS.claimedInfo" to claimedInfo,
                        )
                        fragment.show(fragmentManager, tag)
                    }
                }
            }

            is PhysicalSelection -> {
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val tag = "LoyaltyRewardDetailsClaimedPhysicalDialog"
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = LoyaltyRewardClaimedDialog()
                        fragment.arguments = bundleOf(
                            "ARGS.loyaltyReward" to reward,
                            "ARGS.claimedInfo" to claimedInfo,
                        )
                        fragment.show(fragmentManager, tag)
                    }
                }
            }

            null -> {
                // An unclaimed reward can only be shown together with the user's profile
                val unclaimedProfile = profile!!
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val tag = "LoyaltyRewardDetailsUnclaimedDialog"
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val fragment = RewardDetailsUnclaimedFragment()
                        fragment.arguments = bundleOf(
                            "ARGS.profile" to unclaimedProfile,
                            "ARGS.loyaltyReward" to reward,
                        )
                        fragment.show(fragmentManager, tag)
                    }
                }
            }
        }
    }

    private fun onEnrollClick() {
        vm.enroll()
    }

    private fun onReloadProfile() {
        vm.reloadProfile()
    }

    private fun onLoadNextPage() {
        vm.loadNextPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated root is cast to RecyclerView, so the layout's root element must be one or
        // this cast throws.
        val rootView = inflater.inflate(
            R.layout.fragment_loyalty_rewards_list,
            container,
            false,
        ) as RecyclerView

        with(rootView) {
            // 104 dp, converted to pixels for this context, is used for both the start and the end
            // spacing.
            val spacingEdgeMargin = CommonUtils2.dpToPx(104, context)
            addItemDecoration(SpacingItemDecoration(start = spacingEdgeMargin, end = spacingEdgeMargin))
            layoutManager = LinearLayoutManager(context)

            LoyaltyRewardsListAdapter(
                context,
                onEnrollClick = ::onEnrollClick,
                onReloadProfile = ::onReloadProfile,
                onLoadNextPage = ::onLoadNextPage,
                onClickReward = ::onClickReward,
            ).also { adapter ->
                this@LoyaltyRewardsFragment.adapter = adapter
                // The field and the RecyclerView share one adapter instance, so submits through
                // the field show up in the list.
                this.adapter = adapter
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hooks this fragment up as the listener, passing the view's lifecycle owner and a tag
        // string.
        vm.observe(viewLifecycleOwner, this, "LoyaltyProgram.RewardsFragment.Vm")

        // Only on a fresh start: after recreation savedInstanceState is non-null, so a reward
        // passed as ARG_REWARD_ID is opened once rather than on every rotation.
        if (savedInstanceState == null) {
            val rewardId = arguments?.getString("ARG_REWARD_ID")

            // Null, empty or blank ids open nothing.
            if (!rewardId.isNullOrBlank()) {
                vm.viewModelScope.launch { vm.openReward(rewardId) }
            }
        }
    }

    /**
     * A reward result goes through the same dialog choice as a tap on a list row.
     */
    override fun onRewardResult(result: RewardSelection): Boolean {
        onClickReward(result.profile, result.reward)
        return true
    }

    /**
     * Returns without tracking when the fragment has no context.
     */
    override fun onFirstResume() {
        val context = context ?: return

        SnowplowManager.trackScreenView(
            context,
            "loyalty_rewards_list",
            "settings",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context),
            ),
        )
    }

    /**
     * Tags for the four reward dialogs; each show method looks up its tag before adding, which
     * keeps a single instance per dialog.
     */
    companion object {
        private val TAG_DIALOG_FULFILLMENT_ADDRESS = "LoyaltyRewardConfirmFulfillmentAddressDialog"
        private val TAG_DIALOG_OUT_OF_STOCK = "OutOfStockErrorDialog"
        private val TAG_DIALOG_NOT_ENOUGH_POINTS = "NotEnoughPointsErrorDialog"
        private val TAG_DIALOG_USER_SUSPENDED = "UserSuspendedErrorDialog"
    }
}
