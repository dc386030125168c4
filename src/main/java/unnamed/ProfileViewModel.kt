package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ProfileViewModel(application: PregBabyApplication, private val repository: LoyaltyProgramRepo, private val savedStateHandle: SavedStateHandle)
    : BaseViewModel(application) {

    /**
     * Both are read from saved state under these keys, and a missing key gives null.
     */
    private val profile = savedStateHandle.getStateFlow<UserInfo2?>("STATE.profile", null)
    private val reward = savedStateHandle.getStateFlow<LoyaltyReward2?>("STATE.loyaltyReward", null)
    private val brands = ScreenContentStore(application, 0, false).stateFlow
    private val isLoading = MutableStateFlow(false)

    /**
     * Failure wins over loading, so with profile or reward unset the state stays Failure even
     * during a claim.
     */
    override val uiState = combine(profile, reward, brands, isLoading) { profile, reward, brands, isLoading ->
        when {
            profile == null || reward == null -> Failure(IllegalStateException("No reward to display"))
            isLoading -> Default()
            else -> Ready(mapState(reward, profile, brands))
        }
    }.asState()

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
        // With profile and reward set, uiState shows Default until the claim call returns.
        isLoading.emit(true)
        val address = FulfillmentAddress(orderField, orderId, lang, line)
        val result = repository.requestRewardFulfillment(rewards, brandsList, brandsMap, address)
        isLoading.emit(false)

        when (result) {
            is ApiError -> emitEvent(RewardClaimFailed)
            is ApiSuccess<*> ->  when (val r = result.data) {
                is RewardClaimSuccess -> emitEvent(RewardClaimed(info, rewards.copy(claimedInfo = r.claimedInfo), r.claimedInfo))
                is RewardError -> emitEvent(RewardClaimRejected(info, rewards, r.type))
            }
        }
    }

}
