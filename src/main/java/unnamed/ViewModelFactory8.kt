package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelProviderFactory8(
    private val factoryId: Int,
) : ViewModelProvider.Factory {

    lateinit var app: PregBabyApplication
    lateinit var repo: Fetcher
    lateinit var prefs: Preferences

    /**
     * factoryId 0 builds FetcherViewModel, any other value FetcherListViewModel; app, repo and
     * prefs must be set first or lateinit throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (when (factoryId) {
            0 -> FetcherViewModel(app, repo, prefs)
            else -> FetcherListViewModel(app, repo, prefs)
        }) as T
    }
}
