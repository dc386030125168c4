package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Factory class to create poll view model instances for the app.
 */
class PollViewModelFactory : ViewModelProviderFactory {

    // 0 when created with app and repo, 1 when both are set later.
    val kind: Int
    var app: PregBabyApplication? = null
    lateinit var repo: DelayedLoader

    constructor(app: PregBabyApplication?, repo: DelayedLoader) {
        kind = 0
        this.app = app
        this.repo = repo
    }

    constructor() {
        kind = 1
    }

    /**
     * With kind 1, app and repo must be assigned first, because either one left unset throws
     * UninitializedPropertyAccessException. With kind 0, app may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (kind) {
            0 -> AppStateViewModel(app, repo)
            else -> PollResultsViewModel(
                app ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                repo
            )
        } as T
}
