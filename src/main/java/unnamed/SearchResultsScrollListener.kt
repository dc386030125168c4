/*
 * Watches the calendar search results as they scroll and, once the user nears the last rows, asks
 * for the next page by emitting a new SearchState into the view model's state flow.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The calendar search's paging: near the end of the results it asks its view model for the next
 * page (ScrollListenerAdapter's kind 0, which only the search screen built).
 */
class SearchResultsScrollListener(private val activity: CalendarSearchActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = activity.adapter
        val resultsData = adapter?.currentSource as? SearchResultsData
        if (resultsData == null) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val itemCount = layoutManager?.itemCount ?: return
        val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        val viewModel = activity.viewModel
        // Loads only within the last 4 rows: 20 items with row 16 visible gives 4 and loads, row
        // 15 gives 5 and returns.
        if (itemCount - findLastVisibleItemPosition > 4 || viewModel == null) return

        val currentList = resultsData.articles
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.state as MutableStateFlow<Any?>
        val value = state.value as? SearchState
        if (value == null) return
        // The offset is the number of articles already shown; an equal state means this page was
        // already asked for, so nothing is emitted.
        val nextState = SearchState(currentList.size, value.query)
        if (nextState == value) return

        viewModel.viewModelScope.launch {
            state.emit(nextState)
        }
    }
}
