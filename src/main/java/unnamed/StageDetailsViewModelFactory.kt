package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.Datastore

/**
 * The stage-details tabs' view model factory. Each tab fragment builds it in onAttach with the
 * application, its tab's repository, its preferences and its config or analytics, and the tab's
 * kind: 0 the baby-size tab, 1 (the default) the your-baby tab, 2 the your-body tab. The untyped
 * fields are cast to what the kind's view model takes.
 */
class StageDetailsViewModelFactory(
    @JvmField val app: PregBabyApplication,
    @JvmField val repository: Any?,
    @JvmField val preferences: Any?,
    @JvmField val config: Any?,
    @JvmField val kind: Int = 1,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> BabySizeStageDetailsViewModel(app, repository as StageDetailsRepository, preferences as Datastore, config as BcRemoteConfig)
        2 -> YourBodyViewModel(app, repository as StageDetailsRepository)
        else -> YourBabyViewModel(app, repository as StageDetailsRepository)
    } as T
}
