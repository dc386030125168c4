package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * The home feed's loyalty program module (HomeViewModel2 builds it): for each content bundle of the
 * home content [source], the user's loyalty profile (the repository's cached loyalty state), whether
 * the program is on for the user (eligible), whether the user takes part (a participant), and the
 * session streak challenge (Disabled until the repository has one), as a
 * [LoyaltyProgramUserProfileUpdate] that HomeFeedStateReducer folds into the home feed state. The
 * points counter module shows while the program is on for the user, enrolled or not (the remote
 * config's loyalty_points_home_module has copy for both).
 */
class HomeLoyaltySection(
    val application: PregBabyApplication,
    val loyaltyProgramRepo: LoyaltyProgramRepo,
    val appPreferences: AppPreferences,
    val remoteConfig: BcRemoteConfig,
    source: Flow<Any?>,
) : ViewStateHolder {

    // Eligibility is asked again for each content bundle and each change of the member's active flag (an opt-in), not on
    // each state change: the request publishes to the repository's state, so that would ask for ever while it fails.
    private val flow: Flow<Any?> = combine(combine(source, loyaltyProgramRepo.syncingFlow) { bundle, _ -> bundle }.mapLatest { bundle ->
        val enabled = loyaltyProgramRepo.isLoyaltyEligible((bundle as ContentBundle).metadata.user.globalId, true) ?: false
        enabled to (enabled && loyaltyProgramRepo.isLoyaltyParticipant())
    }, loyaltyProgramRepo.state, loyaltyProgramRepo.streakChallengeFlow()) { (enabled, optedIn), profile, streak ->
        LoyaltyProgramUserProfileUpdate(profile ?: ConsentLoading(), enabled, optedIn, enabled, streak ?: Disabled)
    }
        .distinctUntilChanged()

    override fun getState(): Flow<Any?> = flow
}
