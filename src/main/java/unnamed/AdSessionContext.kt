package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The UK address capture's profile source (UiViewModel.profileStore): the application, the profile
 * repository and the offers check the screen was built with (none yet: the lead-gen offers check,
 * LeadGenOffersCheck, stands outside the build). The address itself is saved by
 * UiViewModel.saveAddress, which sends its own progress and result, so this source sends no
 * state and no events of its own.
 */
class AdSessionContext(
    @JvmField val app: PregBabyApplication,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val offersCheck: FeedCache?,
) : SignUpSource {
    override val state: Flow<Any?> = emptyFlow()
    override val events: Flow<Any?> = emptyFlow()
}
