package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The memories screen's view-model factory (MemoriesActivity): whatever class is asked for, it
 * builds the screen's BabyViewModel over the profile repository and the media-file repository it
 * was given. [kind] is the merged factory's selector; the memories screen passes 0, its only one.
 */
class MemoriesViewModelFactory(
    private val application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    private val repository: Repository2,
    private val kind: Int,
) : ViewModelProviderFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BabyViewModel(application, profileRepository, repository) as T
}
