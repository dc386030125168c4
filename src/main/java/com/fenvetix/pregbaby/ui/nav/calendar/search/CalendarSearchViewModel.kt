package com.fenvetix.pregbaby.ui.nav.calendar.search

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.Logger2
import unnamed.SearchHistory2
import unnamed.SearchResult
import unnamed.SearchResultsData
import unnamed.SearchState

/**
 * The calendar search screen's view model (the search role of the merged AppViewModel2 name): the
 * search asked for is [state] (the query and the start index of the page; null shows the stored
 * queries), which the screen's search box and its scroll listener (the next page) set. Each search
 * loads its page from the [repository]: the first page replaces the results (with the spinner),
 * a later page is added to them (with the list's loading row). A search without results falls back
 * to the stored queries with a message; a failed one keeps what is shown and reports the error.
 */
class CalendarSearchViewModel(
    private val application: PregBabyApplication,
    private val repository: CalendarSearchRepository,
) : AndroidViewModel(application) {

    /** The search asked for; null shows the stored queries. */
    val state = MutableStateFlow<SearchState?>(null)

    private val screen = MutableStateFlow<SearchResult>(SearchHistory2(repository.history()))
    private val loading = MutableStateFlow(false)
    private val errors = Channel<String>(Channel.UNLIMITED)
    private val messages = Channel<String>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            state.collectLatest { request -> load(request) }
        }
    }

    /** Searches [query] from its first page; the query goes first in the stored queries. */
    fun search(query: String) {
        repository.addToHistory(query)
        state.value = SearchState(0, query)
    }

    private suspend fun load(request: SearchState?) {
        val query = request?.query
        if (query.isNullOrEmpty()) {
            screen.value = SearchHistory2(repository.history())
            return
        }
        val shown = screen.value as? SearchResultsData
        val nextPage = request.offset > 0 && shown != null && shown.searchTerm == query
        if (nextPage) {
            screen.value = shown!!.copy(loadingNextPage = true)
        } else {
            loading.value = true
        }
        val page = repository.search(query, request.offset)
        loading.value = false
        when {
            page == null -> {
                if (nextPage) screen.value = shown!!.copy(loadingNextPage = false)
                errors.send(application.getString(R.string.network_error_message))
            }
            !nextPage && page.articles.isEmpty() -> {
                messages.send(application.getString(R.string.search_no_results_found))
                screen.value = SearchHistory2(repository.history())
            }
            else -> {
                val articles = if (nextPage) shown!!.articles + page.articles else page.articles
                screen.value = SearchResultsData(
                    page = if (nextPage) shown!!.page + 1 else 1,
                    searchTerm = query,
                    articles = articles,
                    loadingNextPage = false,
                    hasMore = page.articles.isNotEmpty() && articles.size < page.totalSize,
                    total = page.totalSize,
                )
            }
        }
    }

    /**
     * Connects [listener] while [owner] is started: the spinner to showLoading/hideLoading, each
     * result (the stored queries or the results page) to onSearchResult, a failure to onError and a
     * message to onErrorMessage. [tag] names the screen in the log.
     */
    fun attach(owner: LifecycleOwner, listener: CalendarSearchListener<SearchResult, Unit>, tag: String) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { loading.collect { if (it) listener.showLoading() else listener.hideLoading() } }
                launch {
                    screen.collect { result ->
                        Logger2.debug(tag) { "State: $result" }
                        listener.onSearchResult(result, (result as? SearchResultsData)?.hasMore ?: false)
                    }
                }
                launch { errors.receiveAsFlow().collect { listener.onError(it, null) } }
                launch { messages.receiveAsFlow().collect { listener.onErrorMessage(it, null) } }
            }
        }
    }

    /** Builds the screen's view model over the application and its search repository. */
    class Factory(
        private val application: PregBabyApplication,
        private val repository: CalendarSearchRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CalendarSearchViewModel(application, repository) as T
    }
}
