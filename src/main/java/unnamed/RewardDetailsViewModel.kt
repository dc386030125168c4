package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The view model of a loyalty reward's details (RewardDetailsUnclaimedFragment): the profile and
 * the reward it was opened with, kept in saved state, and the claim of that reward.
 */
class RewardDetailsViewModel(application: PregBabyApplication, private val repository: LoyaltyProgramRepo, val savedState: SavedStateHandle)
    : BaseViewModel(application) {

    /**
     * Both are read from saved state under these keys, and a missing key gives null.
     */
    private val profile = savedState.getStateFlow<UserInfo2?>("STATE.profile", null)
    private val reward = savedState.getStateFlow<LoyaltyReward2?>("STATE.loyaltyReward", null)
    private val isLoading = MutableStateFlow(false)

    /**
     * The profile and reward with whether a claim is running. With profile or reward unset there
     * is no reward to display, and no state is published (logged).
     */
    override val uiState: LiveData<RewardDetailsData> = stateIn(this, combine(profile, reward, isLoading) { profile, reward, isLoading ->
        if (profile == null || reward == null) {
            Logger2.debug("LoyaltyProgram.RewardDetails.Vm", null) { "No reward to display" }
            null
        } else {
            RewardDetailsData(profile, reward, isLoading)
        }
    }.filterNotNull())

    /** Claims [reward] for [info] with the name and fulfillment address of the profile. */
    fun claimReward(info: UserInfo2, reward: LoyaltyReward2) {
        viewModelScope.launch {
            claim(info, reward, info.firstName, info.lastName, info.fulfillmentAddress)
        }
    }

    suspend fun fetchProfile(
        info: UserInfo2,
        rewards: LoyaltyReward2,
        brandsList: String,
        brandsMap: String,
        orderField: String,
        orderId: String,
        lang: String,
        line: String
    ) {
        val address = FulfillmentAddress(orderField, orderId, lang, line)
        claim(info, rewards, brandsList, brandsMap, address)
    }

    /**
     * Runs the claim and tells the screen its result: the claimed reward, a missing address to
     * confirm, the server's refusal, or a general error. The state shows the claim running until the call returns.
     */
    private suspend fun claim(info: UserInfo2, rewards: LoyaltyReward2, firstName: String?, lastName: String?, address: FulfillmentAddress?) {
        isLoading.emit(true)
        val result = repository.requestRewardFulfillment(rewards, firstName, lastName, address)
        isLoading.emit(false)

        when (result) {
            is ApiError -> emitEvent(ClaimGeneralError)
            is ApiSuccess<*> ->  when (val r = result.data) {
                is RewardClaimSuccess -> emitEvent(ClaimSuccess(info, r.reward, r.claimedInfo))
                is RewardClaimFailed -> emitEvent(ClaimError(info, rewards, RedeemError.valueOf(r.reason.name)))
                is RewardError -> emitEvent(
                    if (r.type == LoyaltyRewardError.MissingFulfillmentAddress) ConfirmFulfillmentAddress(info, rewards) else ClaimGeneralError
                )
            }
        }
    }

    /** Builds the view model over the application, the loyalty repository and the saved state. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            RewardDetailsViewModel(
                extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as PregBabyApplication,
                App.appComponent.providerU.get() as LoyaltyProgramRepo,
                extras.createSavedStateHandle(),
            ) as T
    }
}
