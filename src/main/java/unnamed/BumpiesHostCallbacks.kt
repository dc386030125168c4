package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The bumpies screen's view model, shared by the activity and its two tabs (bumpies and timelapses):
 * it holds the screen's state (a [LazyResult] of [BumpiesData] once loaded), the current user, the
 * settings, the page-view session and the bumpie repository, and hands each state to the screens
 * that attach to it.
 */
class BumpiesHostCallbacks(
    application: Application,
    val preferences: AppPreferences,
    val homeFeedStore: HomeFeedStore,
    repository: BumpieRepository,
    profileRepository: ProfileRepository,
    private val loyaltyProgramRepo: LoyaltyProgramRepo,
) : AndroidViewModel(application) {

    /** Where the screen's bumpies are saved: [source] is the bumpie repository. */
    class Store(val source: Any?)

    val bumpieStore = Store(repository)

    /** The signed-in user; set from the profile repository's user flow. */
    var user: User2? = null

    /** The screen's state: null while loading, then a [LazyResult] of [BumpiesData]. */
    val uiState = MutableLiveData<Any?>(null)

    /** Events for the screen, such as the first bumpie being added. */
    val actions = MutableLiveData<BumpieAction?>(null)

    init {
        viewModelScope.launch { profileRepository.userState.collect(TaggedSuspendFunction(this@BumpiesHostCallbacks, 3)) }
    }

    /** The activity's observation: every state goes to callbacks while owner is alive. */
    fun setup(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any>, tag: String) {
        @Suppress("UNCHECKED_CAST")
        observe(owner, callbacks as AppCalendarTabCallbacks<BumpiesData>, tag)
    }

    /** The bumpies tab's observation, as [setup]. */
    fun attach(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Any>, tag: String) = setup(owner, callbacks, tag)

    /** Delivers each state: null as loading, a loaded state as its [BumpiesData]. */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BumpiesData>, tag: String) {
        uiState.observe(owner) { state ->
            callbacks.onResult(state)
            when (state) {
                null -> callbacks.onEmptyFeatureResult()
                is LazyResult -> callbacks.onFeatureResult(state.data as BumpiesData, false)
                is Throwable -> {
                    Logger2.error(tag, state)
                    callbacks.onError(state.message.orEmpty(), state)
                }
                else -> callbacks.onEmptyState()
            }
        }
    }

    /** Shows the loaded gallery with [filter]'s weeks (the state stays as it is while loading). */
    fun selectFilter(filter: BumpiesFilter) {
        val state = uiState.value as? LazyResult ?: return
        val data = state.data as? BumpiesData ?: return
        if (data.filter != filter) uiState.value = state.copy(data = data.copy(filter = filter))
    }

    /** Passes a screen event on to the screens that watch [actions]. */
    fun onAction(action: BumpieAction) {
        actions.value = action
    }

    /** Saves the bumpie that the image editor returned; the first bumpie of an empty gallery is announced. */
    suspend fun markAsRead(bumpie: Bumpie2) {
        runOpenAction(this, bumpie)
    }

    /** Stores the loyalty reward event for the user (the repository checks eligibility). */
    suspend fun logRewardEvent(event: LoyaltyRewardEvent) {
        loyaltyProgramRepo.awardRewardPoints(event)
    }

    /** Deletes the timelapse's video file from the app's files. */
    fun deleteTimelapse(item: TimelapseFile) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                File(getApplication<Application>().filesDir, item.localFileName).delete()
            }
        }
    }
}
