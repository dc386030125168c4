package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.Datastore
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The baby size tab of the stage details (StageDetailsViewModelFactory kind 0 builds it): delivers
 * the stage page the screen asked the repository for (its whole-page cache, which the screen's
 * requests drive) to the tab as [BabySizePageState] while the tab's view is alive: each page to
 * render, a failed load to showError.
 */
class BabySizeStageDetailsViewModel(
    val app: PregBabyApplication,
    val repository: StageDetailsRepository,
    val datastore: Datastore,
    val remoteConfig: BcRemoteConfig,
) : ViewModel() {

    fun observeState(owner: LifecycleOwner, observer: StateObserver<BabySizePageState>, tag: String) {
        owner.lifecycleScope.launch {
            var isInitial = true
            // Drawn again when the member picks another size comparison theme, which the tab's row shows.
            val theme = (App.appComponent.providerC.get() as AppPreferences).babySizeImagesThemeId.asFlow()
            combine(repository.yourBabyCache, theme) { result, _ -> result }.collect { result ->
                when (result) {
                    is ApiSuccess -> {
                        observer.render(pageState(result.data), isInitial)
                        isInitial = false
                    }
                    is ApiError -> {
                        Logger.error(tag, result.cause) { result.message }
                        observer.showError(result.message, result.cause)
                    }
                }
            }
        }
    }

    /** The tab's state of a loaded stage page: the page as an article, with its baby size section. */
    private fun pageState(data: StageDetailsData): BabySizePageState {
        val ads = ArtifactAdsMetadata(data.excludeFromAdvertising, LinkedHashMap<String, Any?>(data.adTargeting))
        val page = Article3(data.artifactId, data.pageUrl, ArtifactContent(title = data.pageTitle, adsMetadata = ads))
        return BabySizePageState(data.userStageDay, data.contentStageDay, page, data.babySizeData)
    }
}
