package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * The article screen's view-model factory (ArticleFragment): whatever class is asked for, it builds
 * the article view model over the content repository, the affiliate (ZD) repository, the response
 * delivery and the profile repository it was given.
 */
class ArticleViewModelFactory(
    private val application: Application,
    private val contentRepository: StateStore.Source,
    private val zdCoreRepository: ZdCoreRepository,
    private val responseDelivery: ResponseDelivery,
    private val profileRepository: ProfileRepository
) : ViewModelProviderFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainViewModel(application, contentRepository, zdCoreRepository, responseDelivery, profileRepository) as T
}
