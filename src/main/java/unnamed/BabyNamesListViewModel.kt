package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A tab of the baby names list (BabyNamesListFragment, built over the Application by the
 * fragment's factory producer, kind 6): the names the user reacted to with the tab's reaction,
 * page by page, through the baby names' GraphQL source of the app graph (the StreamFetcher the
 * baby names game reads too), for the gender the list menu stored. [tabHistory] keeps the tab
 * selected last (the fragment selects its reaction once per view); each selection, and each
 * [requestRefresh] after a reaction changed, loads the list from its first page; [loadNextPage]
 * adds the next one.
 */
class BabyNamesListViewModel(application: Application) : AndroidViewModel(application) {

    private val dataSource: StreamFetcher = App.appComponent.createStreamFetcher()
    private val prefs = App.appComponent.providerC.get() as AppPreferences

    /** The selected tab; its replay cache holds the last selection. */
    val tabHistory = MutableSharedFlow<SwipeAction>(1, 0, BufferOverflow.DROP_OLDEST)

    private val pages = ArrayList<BabyNamesPage>()
    private var loading = false
    private var failed = false
    private var generation = 0

    /** The list as the screen shows it; null until the first load starts. */
    private val state = MutableStateFlow<Any?>(null)

    init {
        viewModelScope.launch {
            tabHistory.collect { requestRefresh() }
        }
    }

    /** Delivers each state of the list to [callbacks] while [owner] is alive. */
    @Suppress("UNCHECKED_CAST")
    fun observeData(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BabyNamesListData>, tag: String) {
        deliver(owner, state, callbacks as AppCalendarTabCallbacks<Any?>, tag)
    }

    /** Loads the selected tab's list again from its first page. */
    suspend fun requestRefresh() {
        val tab = tabHistory.replayCache.firstOrNull() ?: return
        generation++
        pages.clear()
        loadPage(tab, null)
    }

    /** Adds the next page of the selected tab, when there is one and no page is loading. */
    suspend fun loadNextPage() {
        val tab = tabHistory.replayCache.firstOrNull() ?: return
        val last = pages.lastOrNull() ?: return
        if (loading || !last.hasNextPage) return
        loadPage(tab, last.endCursor)
    }

    private suspend fun loadPage(tab: SwipeAction, after: String?) {
        val current = generation
        loading = true
        publish()
        val status = when (tab) {
            SwipeAction.Favorite -> BabynameReactionStatus.FAVORITED
            SwipeAction.Like -> BabynameReactionStatus.LIKED
            SwipeAction.Nope -> BabynameReactionStatus.DISLIKED
        }
        @Suppress("UNCHECKED_CAST")
        val genders = GraphqlResponseMapper.toGenderFilter(BabyNameFilters.genderFilter(prefs)) as List<BabynameGender>?
        val result = StoreHelper.runWithApi(dataSource.api, BabynameReactionsQuery(status, after, PAGE_SIZE, genders)) { data ->
            data as BabyNamesPage
        }
        if (current != generation) return
        loading = false
        if (result is ApiSuccess<*>) {
            failed = false
            pages.add(result.data as BabyNamesPage)
        } else {
            failed = true
        }
        publish()
    }

    private fun publish() {
        state.value = BabyNamesListData(
            ArrayList(pages),
            pages.lastOrNull()?.hasNextPage ?: false,
            pages.isNotEmpty() && pages.all { it.babyNames.isEmpty() },
            loading,
            failed,
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
