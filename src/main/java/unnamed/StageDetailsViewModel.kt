package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stage-details screen's view model (StageDetailsActivity; ViewModelFactory13 kind 7 builds
 * it): asks the stage-details repository for the stage page of the day the screen shows (for the
 * user's current stage day: the active child's, or the shown day itself without one) and publishes
 * the repository's full-page result as the screen's [UiState]: Loading while it loads, then the
 * page's [StageDetailsData] or the error. The screen's tabs read their columns from the same
 * repository.
 */
class StageDetailsViewModel(
    application: PregBabyApplication,
    val repository: StageDetailsRepository,
    val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val stageState = MutableLiveData<UiState<StageDetailsData>>(UiState.Initial())

    override val state: LiveData<UiState<StageDetailsData>>
        get() = stageState

    private var stageDay: StageDay? = null
    private var loadJob: Job? = null

    /** The stage day the screen shows; the next [attach] loads its page. */
    fun onIntent(stageDay: StageDay?) {
        this.stageDay = stageDay
    }

    /**
     * Connects [observer] while [owner] is alive (the state as loading, the page or the error) and
     * loads the page of the stage day given to [onIntent]; attaching again (the screen's retry)
     * loads it again. Without a stage day nothing is loaded.
     */
    fun attach(owner: LifecycleOwner, observer: UiStateObserver<StageDetailsData, Any?>, tag: String) {
        var isInitial = true
        stageState.removeObservers(owner)
        stageState.observe(owner) { uiState ->
            observer.showLoading(uiState)
            when (uiState) {
                is UiState.Data -> {
                    observer.render(uiState.data, isInitial)
                    isInitial = false
                }
                is UiState.Error -> observer.showError(uiState.message, uiState.cause)
                else -> Unit
            }
        }
        val contentStageDay = stageDay ?: return
        val userStageDay = UserSession.child()?.stageDay ?: contentStageDay
        loadJob?.cancel()
        stageState.value = UiState.Loading()
        loadJob = viewModelScope.launch {
            // The repository's column caches follow the same requests.
            repository.scope.emit(StageDetailsKey(userStageDay, contentStageDay))
            repository.yourBabyCache.collect { result ->
                when (result) {
                    is ApiSuccess<*> -> (result.data as? StageDetailsData)?.let { stageState.value = UiState.Data(it) }
                    is ApiError -> {
                        Logger2.error(tag, result.cause, result.message)
                        stageState.value = UiState.Error(result.message, result.cause)
                    }
                    else -> Unit
                }
            }
        }
    }
}
