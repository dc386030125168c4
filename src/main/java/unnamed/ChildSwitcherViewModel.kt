package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The child switcher dialog's view model: its state is the stored user with the children to pick
 * from, as the profile repository publishes it on each change of the profile tables.
 */
class ChildSwitcherViewModel(
    app: PregBabyApplication,
    private val profileRepository: ProfileRepository
) : BaseViewModel(app) {

    override val state: LiveData<*> = profileRepository.userState.asLiveData()

    /**
     * Makes [child] the user's active child on the server and in the stored profile (updateChild's
     * flag sets the User row's ActiveChildId); the profile tables' change then publishes the user again.
     * The dialog dismisses (and clears this model's scope) right after launching it: the switch runs on.
     */
    suspend fun switchChild(child: UserChild): ApiResult<*> = kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) {
        profileRepository.updateChild(ChildUpdate(child, isActive = true), true)
    }

    /** Builds the dialog's view model over the app's profile repository, whatever class is asked. */
    class Factory(
        private val app: PregBabyApplication,
        private val profileRepository: ProfileRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChildSwitcherViewModel(app, profileRepository) as T
    }
}
