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

    private val flow: Flow<Any?> = combine(source, loyaltyProgramRepo.state, loyaltyProgramRepo.streakChallengeFlow()) { bundle, profile, streak ->
        Triple(bundle as ContentBundle, profile, streak)
    }
        .mapLatest { (bundle, profile, streak) ->
            val enabled = loyaltyProgramRepo.isLoyaltyEligible(bundle.metadata.user.globalId, true) ?: false
            val optedIn = enabled && loyaltyProgramRepo.isLoyaltyParticipant()
            LoyaltyProgramUserProfileUpdate(profile ?: ConsentLoading(), enabled, optedIn, enabled, streak ?: Disabled)
        }
        .distinctUntilChanged()

    override fun getState(): Flow<Any?> = flow
}
