/*
 * Shows a bottom sheet where the user confirms a name and address to claim a loyalty reward. The
 * profile and reward come from the fragment arguments, and the form is prefilled from them, with
 * the session user as fallback. Each claim tap clears old field errors and passes the typed values
 * to the view model's submitAddress. Once onViewCreated registers this fragment with the view
 * model, results come back through render, which fills the state picker and toggles the claim
 * button while loading. They also come through handleEvent, which marks invalid fields, shows a
 * snackbar, or dismisses and forwards the outcome to the parent rewards screen.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar

class FulfillmentAddressFragment : BottomSheetFragmentBase(), BabyNameDetailsView<Any, Any> {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later use checks for null, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FulfillmentAddressBinding? = null

    private val viewModel: FulfillmentAddressViewModel by viewModels { FulfillmentAddressViewModel.Factory }

    /**
     * Receives the claim outcomes that need another dialog. It is cleared in onDetach so the
     * detached fragment keeps no reference to it.
     */
    private var listener: LoyaltyRewardsFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment as the handler, then the host context. It stays null if
        // neither is the rewards screen, and callbacks then report "not handled".
        listener = parentFragment as? LoyaltyRewardsFragment ?: this.context as? LoyaltyRewardsFragment
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the rounded-corner bottom sheet style to the dialog this fragment shows.
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates through a copy of the inflater whose context is wrapped in the app theme, so
        // the form's views resolve that theme's attributes.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                inflater.context,
                R.style.FenveTix2_Theme
            )
        )
        val viewBinding =
            FulfillmentAddressBinding.inflate(themedInflater, container, false).also {
                binding = it
            }

        // Without both arguments the sheet shows a bare form with no prefill and no click
        // handlers, the close button included.
        val profile = arguments?.getParcelableCompat<UserInfo2>(ARGS_PROFILE)
        val reward = arguments?.getParcelableCompat<LoyaltyReward2>(ARGS_REWARD)
        if (profile == null || reward == null) {
            return viewBinding.root
        }

        viewBinding.close.setOnClickListener { dismiss() }

        val legacyUser = UserSession.currentUser()

        // Prefill from the profile, falling back to the current user's data
        val firstName = profile.firstName?.takeIf { it.isNotEmpty() } ?: legacyUser?.firstName
        val lastName = profile.lastName?.takeIf { it.isNotEmpty() } ?: legacyUser?.lastName
        viewBinding.firstNameEditText.setText(firstName)
        viewBinding.lastNameEditText.setText(lastName)

        // takeIf treats an empty string like null, so a profile city of "" still falls back to the
        // session user's city. If both are missing, the field is set to null and stays empty.
        val userFields = profile.fulfillmentAddress
        val address =
            userFields?.streetAddress?.takeIf { it.isNotEmpty() } ?: legacyUser?.address?.addressLine1
        val city = userFields?.city?.takeIf { it.isNotEmpty() } ?: legacyUser?.address?.city
        val state = userFields?.stateCode?.takeIf { it.isNotEmpty() } ?: legacyUser?.address?.stateCode
        val zip = userFields?.zipCode?.takeIf { it.isNotEmpty() } ?: legacyUser?.address?.postalCode

        viewBinding.streetAddressEditText.setText(address)
        viewBinding.cityEditText.setText(city)
        viewBinding.stateEditText.setText(state)

        with(viewBinding.zipcodeEditText) {
            // The digit filter is added before setText, so the prefilled ZIP passes through it
            // too.
            AppHelpers3.addInputFilter(this, NumberInputFilter())
            setText(zip)
            // Any keyboard action on the ZIP field submits the claim, and returning true consumes
            // the action.
            setOnEditorActionListener { _, _, _ ->
                onClaimClick(profile, reward)
                true
            }
        }

        viewBinding.claimButton.setOnClickListener {
            onClaimClick(profile, reward)
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the view model's view, tied to the view lifecycle, so render
        // and handleEvent receive its output.
        viewModel.observe(viewLifecycleOwner, this, "LoyaltyProgram.FulfillmentAddress.Vm")

        // Runs only on first creation, so after recreation the saved-state values are not written
        // again and the impression is logged once.
        if (savedInstanceState == null) {
            val reward = arguments?.getParcelableCompat<LoyaltyReward2>(ARGS_REWARD)
            val user = arguments?.getParcelableCompat<UserInfo2>(ARGS_PROFILE)

            with(viewModel.savedState) {
                set(STATE_USER, user)
                set(STATE_REWARD, reward)

                // The impression is tracked only when a reward argument exists; the user written
                // above may still be null.
                if (reward != null) {
                    SnowplowManager.trackElementImpression(
                        view.context,
                        "reward_id:${reward.id}",
                        "loyalty_rewards_address_modal",
                        LoyaltyRewardStore.current().elementId,
                        listOf(
                            ParamFactory.buildUserContext(UserSession.currentUser()),
                            LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), view.context)
                        )
                    )
                }
            }
        }
    }

    private fun onClaimClick(profile: UserInfo2, reward: LoyaltyReward2) {

        // Taps after the view is destroyed do nothing.
        val binding = binding ?: return

        val zipLayout = binding.zipcode
        val cityLayout = binding.city
        val stateLayout = binding.state
        val firstNameLayout = binding.firstName
        val lastNameLayout = binding.lastName
        val streetLayout = binding.streetAddress

        // Clears every field error first, so only errors from this submission remain visible.
        streetLayout.error = null
        stateLayout.error = null
        firstNameLayout.error = null
        lastNameLayout.error = null
        cityLayout.error = null
        zipLayout.error = null

        viewModel.submitAddress(
            profile = profile,
            reward = reward,
            firstName = AppHelpers3.getTextOrNull(firstNameLayout),
            lastName = AppHelpers3.getTextOrNull(lastNameLayout),
            address = AppHelpers3.getTextOrNull(streetLayout),
            city = AppHelpers3.getTextOrNull(cityLayout),
            state = AppHelpers3.getTextOrNull(stateLayout),
            zipcode = AppHelpers3.getTextOrNull(zipLayout)
        )

        // Logs the redeem tap every time this method gets past the binding check, whatever
        // submitAddress goes on to report.
        SnowplowManager.trackEvent(
            binding.root.context,
            LoyaltyRewardStore.current().elementId,
            "confirm_address_claim_and_use_points",
            "n/a",
            "redeem",
            listOf("loyalty_rewards_address_modal"),
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), binding.root.context)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun render(state: Any, isInitial: Boolean) {
        // The cast throws for any other state type.
        state as FulfillmentAddressState
        val binding = binding ?: return

        if (state.states.isNotEmpty()) {
            with(binding.stateEditText) {

                // Rebuilds the picker only when it has no adapter or the list size changed. For
                // example, a second render with the same 50 entries is skipped, so the adapter and
                // filter are not set again.
                if (adapter == null || adapter.count != state.states.size) {
                    setAdapter(
                        android.widget.ArrayAdapter(
                            binding.root.context!!,
                            android.R.layout.simple_list_item_1,
                            state.states
                        )
                    )
                    // Captures the current text and sets it back after the region-name filter is
                    // added, so the existing text passes through the new filter.
                    val text = text
                    val cityNames = state.states.mapNotNullTo(mutableListOf<String>(), RegionCode::name)
                    AppHelpers3.addInputFilter(this, LetterInputFilter(cityNames))
                    setText(text?.toString())
                }
            }
        }

        with(binding.claimButton) {
            // While a request is loading, the button is disabled and shows its icon.
            isEnabled = !state.isLoading
            AppHelpers3.setButtonIconVisible(this, state.isLoading)
        }
    }

    /**
     * Returns true when the event was handled. Branches that depend on the listener return false
     * when no rewards screen is attached.
     */
    override fun handleEvent(event: Any): Boolean {
        return when (event) {
            is ClaimSuccess -> {
                Logger.log(TAG, null) { "Submit success: $event" }
                // Dismisses first, then asks the rewards screen to show the claimed-details
                // dialog.
                dismiss()
                listener?.showClaimedDetailsDialog(
                    event.profile,
                    event.reward,
                    event.claimedInfo
                ) ?: false
            }

            is ClaimError -> {
                Logger.log(TAG, null) { "Redeem error: $event" }
                // MissingFulfillmentAddress and AlreadyClaimed keep the sheet open with a
                // snackbar. The other types close it and hand off, with Unavailable handled the
                // same as OutOfStock.
                when (event.type) {
                    RedeemError.MissingFulfillmentAddress -> showClaimError()
                    RedeemError.AlreadyClaimed -> showClaimError()
                    RedeemError.InsufficientPoints -> {
                        dismiss()
                        listener?.showNotEnoughPointsDialog(event.profile, event.reward) ?: false
                    }
                    RedeemError.OutOfStock -> {
                        dismiss()
                        listener?.showOutOfStockDialog(event.profile, event.reward) ?: false
                    }
                    RedeemError.Unavailable -> {
                        dismiss()
                        listener?.showOutOfStockDialog(event.profile, event.reward) ?: false
                    }
                    RedeemError.UserSuspended -> {
                        dismiss()
                        listener?.showUserSuspendedDialog(event.profile, event.reward) ?: false
                    }
                }
            }

            is ClaimGeneralError -> showClaimError()

            is UsStateError -> {
                // Each validation event puts its message on the matching field layout and focuses
                // it. onClaimClick clears these errors before the next submit.
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.state) {
                    error = event.message
                    requestFocus()
                }
                true
            }

            is LastNameError -> {
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.lastName) {
                    error = event.message
                    requestFocus()
                }
                true
            }

            is CityError -> {
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.city) {
                    error = event.message
                    requestFocus()
                }
                true
            }

            is AddressLine1Error2 -> {
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.streetAddress) {
                    error = event.message
                    requestFocus()
                }
                true
            }

            is FirstNameError2 -> {
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.firstName) {
                    error = event.message
                    requestFocus()
                }
                true
            }

            is PostalCodeError -> {
                Logger.log(TAG, null) { "Validation error: $event" }
                val binding = binding ?: return false
                with(binding.zipcode) {
                    error = event.message
                    requestFocus()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Returns false when there is no view, so the event counts as unhandled.
     */
    private fun showClaimError(): Boolean {
        Logger.log(TAG, null) { "Claim failed" }
        val view = view ?: return false
        val message =
            view.context.getString(R.string.loyalty_program__reward_details__unclaimed__error__claim_general)
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        return true
    }

    /**
     * The ARGS keys read the fragment arguments, and the STATE keys name the view model's
     * saved-state entries.
     */
    private companion object {
        private const val TAG = "LoyaltyProgram.FulfillmentAddress"
        private const val ARGS_PROFILE = "ARGS.profile"
        private const val ARGS_REWARD = "ARGS.reward"
        private const val STATE_USER = "STATE.profile"
        private const val STATE_REWARD = "STATE.loyaltyReward"
    }
}
