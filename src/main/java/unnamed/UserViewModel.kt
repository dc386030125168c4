package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

/**
 * The signed-in user for the screens built on BaseViewModelActivity: the user repository's profile,
 * re-read whenever the user or child tables change (null while no one is signed in).
 */
class UserViewModel(userRepository: ProfileRepository) : ViewModel() {

    val liveData: LiveData<User2?> = userRepository.userState.asLiveData(viewModelScope.coroutineContext)
}
