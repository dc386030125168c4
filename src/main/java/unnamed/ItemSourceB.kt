package unnamed

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The loyalty rewards list's view model: the pages of rewards loaded so far (each an [ApiResult]
 * of a [LoyaltyRewardsPage], a [ConsentDisabledState] while one is loading). [ItemSyncLambda]
 * (kind 1) loads the next page. The rewards screen (LoyaltyRewardsFragment) gets the pages with the
 * member's loyalty profile as one [StatusContent] through [observe].
 */
class ItemSourceB(app: PregBabyApplication, @JvmField val repo: LoyaltyProgramRepo) : BaseViewModel(app) {

    /** Held while a page loads; a load asked for meanwhile is dropped. */
    @JvmField
    val mutex = Mutex()

    /** The loaded pages, in order. */
    @JvmField
    val pages = MutableStateFlow<List<ConsentFeedData>>(emptyList())

    override val uiState: LiveData<List<ConsentFeedData>> = stateIn(this, pages)

    init {
        loadMore()
    }

    /** Loads the page after the last one loaded, if there is one. */
    fun loadMore() {
        viewModelScope.launch { ItemSyncLambda(1, this@ItemSourceB).invoke() }
    }

    /** Drops the loaded pages and loads the first one again. */
    fun reload() {
        pages.value = emptyList()
        loadMore()
    }

    /**
     * Delivers the list to [listener] while [owner] is alive, as ChecklistFlagStep reads the point
     * history's pages: no page yet, or the first one still loading, is the loading state; a first
     * page that failed with nothing loaded is a failed load; else the loaded rewards with the
     * member's profile and the next page's state (nothing at all to show clears the list). The
     * one-off events (emitEvent: a found deep-linked reward, or the message of one not found) go
     * to onRewardResult and onError.
     */
    fun observe(owner: LifecycleOwner, listener: BnResultListener<StatusContent, RewardSelection>, tag: String) {
        owner.lifecycleScope.launch {
            combine(repo.syncResultFlow, pages) { profile, loaded -> profile to loaded }.collect { (profile, loaded) ->
                Logger2.debug(tag, null) { "State: $loaded" }
                val first = loaded.firstOrNull()
                val successes = loaded.filterIsInstance<ApiSuccess<*>>()
                if (first == null || first is ConsentDisabledState || first is ConsentLoading) {
                    listener.detachAdapter()
                } else if (first is ApiError && successes.isEmpty()) {
                    listener.onLoadFailed(first.message, first.cause)
                } else {
                    val rewards = successes.flatMap { (it.data as LoyaltyRewardsPage).rewards }
                    val nextPage: Any = when (val last = loaded.last()) {
                        is ApiError -> ErrorResult<Any?>(last.message)
                        is ApiSuccess<*> -> LoadedState((last.data as LoyaltyRewardsPage).hasNextPage)
                        else -> LoadingState<Any?>()
                    }
                    val isFinal = nextPage is LoadedState && !nextPage.hasNextPage
                    if (rewards.isEmpty() && isFinal) {
                        listener.clearRewards()
                    } else {
                        listener.onDataLoaded(StatusContent(profile, rewards, nextPage), isFinal)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            events.receiveAsFlow().collect { event ->
                Logger2.debug(tag, null) { "Event: $event" }
                when (event) {
                    is RewardSelection -> listener.onRewardResult(event)
                    else -> listener.onError(event.toString(), null)
                }
            }
        }
    }

    /** Loads the member's loyalty profile again (uncached); the repository publishes the result. */
    suspend fun refreshProfile() {
        repo.refreshCachedResult()
    }

    /** Opens the loyalty opt-in screen (en-US only, as everywhere the program is offered). */
    fun enroll() {
        val context = getApplication<PregBabyApplication>()
        MediaNavigationHelper.createLoyaltyOptInIntent(context, "settings_rewards")?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The profile row's retry after a failed profile load. */
    fun reloadProfile() {
        viewModelScope.launch { refreshProfile() }
    }

    fun loadNextPage() {
        loadMore()
    }

    /**
     * Opens the reward [rewardId] (a deep link to it): it is looked up in the pages loaded so far,
     * loading the next pages while it is not found and one is left; found, it goes to the screen
     * with the member's profile as a [RewardSelection]; else the screen is told it is not there.
     */
    suspend fun openReward(rewardId: String) {
        while (true) {
            // Waits for a page load that is running (the first page's, from init) to finish.
            mutex.withLock { }
            val loaded = pages.value
            val reward = loaded.filterIsInstance<ApiSuccess<*>>()
                .flatMap { (it.data as LoyaltyRewardsPage).rewards }
                .firstOrNull { it.id == rewardId }
            if (reward != null) {
                emitEvent(RewardSelection(repo.syncResultFlow.value?.dataOrNull() as UserInfo2?, reward))
                return
            }
            val last = loaded.lastOrNull()
            val hasNextPage = last == null || (last is ApiSuccess<*> && (last.data as LoyaltyRewardsPage).hasNextPage)
            if (!hasNextPage) break
            ItemSyncLambda(1, this).invoke()
            // A failed page ends the search.
            if (pages.value.lastOrNull() is ApiError) break
        }
        emitEvent(getApplication<PregBabyApplication>().getString(R.string.loyalty_program__rewards__error__deeplink_reward))
    }
}
