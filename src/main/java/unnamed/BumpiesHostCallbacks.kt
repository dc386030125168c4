package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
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
    private val repository: BumpieRepository,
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

    /** The gallery's trimester filter (the bumpies tab's chips). */
    private val filter = MutableStateFlow(BumpiesFilter.All)

    /** The pager's page (the bumpies or the timelapses tab): the one swiped to, or the one opened on. */
    private val page = MutableStateFlow(0)

    init {
        viewModelScope.launch { profileRepository.userState.collect(TaggedSuspendFunction(this@BumpiesHostCallbacks, 3)) }
        // Each user (or change of the user's children) restarts the watch of its active child's
        // bumpies and timelapses; with no user the screen stays loading.
        viewModelScope.launch {
            profileRepository.userState.collectLatest { user ->
                if (user == null) {
                    uiState.value = null
                    return@collectLatest
                }
                watchState(user, repository).collect { uiState.value = LazyResult(it, true) }
            }
        }
    }

    /**
     * The screen's state for [user]: the active child's bumpies by week, its timelapses and the
     * filter; the week is the child's pregnancy week (the last week once the pregnancy is over).
     */
    private suspend fun watchState(user: User2, repository: BumpieRepository): Flow<BumpiesData> {
        val child = BabyProfileUtils.getActiveChild(user)
        val childId = child?.childId ?: user.defaultChildId ?: 0L
        val stage = child?.stageDay
        val maxWeek = BumpiesFilter.All.range.last
        val week = if (StageUtils.isPregnancy(stage)) stage!!.weekNumber.coerceIn(1, maxWeek) else maxWeek
        val loyaltyEnabled = loyaltyProgramRepo.isLoyaltyEligible(user.globalId, true) ?: false
        val optedIn = loyaltyEnabled && loyaltyProgramRepo.isLoyaltyParticipant()
        return combine(
            repository.watchBumpies(user.globalId, childId).flowOn(Dispatchers.IO),
            repository.watchTimelapses(user.globalId, childId).flowOn(Dispatchers.IO),
            filter,
            page
        ) { bumpies, timelapses, filter, page ->
            BumpiesData(
                user, week, maxWeek, bumpies.associateBy { it.week }, timelapses, filter,
                bumpies.isNotEmpty(), null, page, loyaltyEnabled, optedIn, null
            )
        }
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

    /** Shows the gallery with [filter]'s weeks (the state watch re-emits with it). */
    fun selectFilter(filter: BumpiesFilter) {
        this.filter.value = filter
    }

    /** The pager moved to [position]; the state keeps it as its current page. */
    fun trackPageChanged(position: Int) {
        page.value = position
    }

    /** Opens the screen on [pageIndex] (the content type the screen was started for), once laid out. */
    fun showPage(pageIndex: Int) {
        page.value = pageIndex
    }

    /** Passes a screen event on to the screens that watch [actions]. */
    fun onAction(action: BumpieAction) {
        actions.value = action
    }

    /** Saves the bumpie that the image editor returned; the first bumpie of an empty gallery is announced. */
    suspend fun markAsRead(bumpie: Bumpie2) {
        var wasEmpty = false
        // Read before saving, so the check sees the list without the new item. Other states leave
        // wasEmpty false.
        val state = this.uiState.getValue()
        if (state is LazyResult) {
            wasEmpty = (state.data as BumpiesData).bumpies.isEmpty()
        }
        (this.bumpieStore.source as BumpieRepository).save(bumpie)
        // Only fires when the list was empty before the item was saved; the event is a LiveData
        // value, so it is set on the main thread (this runs on IO).
        if (wasEmpty) withContext(Dispatchers.Main) { onAction(BumpieAction(bumpie)) }
    }

    /** Stores the loyalty reward event for the user (the repository checks eligibility). */
    suspend fun logRewardEvent(event: LoyaltyRewardEvent) {
        loyaltyProgramRepo.awardRewardPoints(event)
    }

    /** Deletes the timelapse's video file from the app's files and its row from the timelapse tab. */
    fun deleteTimelapse(item: TimelapseFile) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                File(getApplication<Application>().filesDir, item.localFileName).delete()
            }
            repository.timelapseDao.delete(item.id)
        }
    }
}
