package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow

/**
 * The user consent status that every screen requiring consent observes (BaseActivity, through
 * ViewModelFactory's kind 6, the graph's userConsentStatusViewModelFactory): [consentStateFlow]
 * is the signed-in user as the profile repository re-reads it after each change to the user's
 * tables; the screen keeps it collected for as long as it lives.
 */
class UserConsentViewModel(
    @Suppress("unused") private val application: PregBabyApplication?,
    private val profileRepository: ProfileRepository,
    @Suppress("unused") private val debugPrefs: AppFeatureFlags,
) : ViewModel() {

    val consentStateFlow: Flow<User2?> = profileRepository.userState
}
