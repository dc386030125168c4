package com.fenvetix.pregbaby.ui.nav.calendar.search

import com.fenvetix.pregbaby.PregBabyApplication
import androidx.core.os.bundleOf
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppPreferences
import unnamed.Article
import unnamed.CalendarSearchResults
import unnamed.Logger2
import unnamed.SearchHistory
import unnamed.CommonUtils

/**
 * The calendar search's data (the QueryResultGroup that CalendarSearchActivity built): the
 * queries searched before, kept in the preferences' calendar search history, and one page of
 * results of the search service, fetched by the search loader (SearchLoader: the query and the
 * start index).
 */
class CalendarSearchRepository(
    private val application: PregBabyApplication,
    private val preferences: AppPreferences,
) {

    /** The stored queries, the most recent first. */
    fun history(): List<String> = preferences.searchHistoryCalendar.get()?.searchHistory.orEmpty()

    /** Puts [query] first in the stored queries, once (CommonUtils' history update, at most 15 kept). */
    fun addToHistory(query: String) {
        val current = preferences.searchHistoryCalendar.get() ?: SearchHistory()
        preferences.searchHistoryCalendar.set(CommonUtils.removeItem(current, query))
    }

    /**
     * The page of results for [query] that starts at [startIndex], or null when the request
     * failed or the response carried no results. Relative result URLs are resolved against the
     * base endpoint; results without a URL or title are left out.
     */
    suspend fun search(query: String, startIndex: Int): CalendarSearchResults? = withContext(Dispatchers.IO) {
        try {
            val response = SearchLoader(
                application,
                bundleOf(SearchLoader.SEARCH_QUERY to query, SearchLoader.START_INDEX to startIndex)
            ).loadInBackground()
            val payload = response?.payload ?: return@withContext null
            val docs = payload.docs ?: return@withContext null
            val baseUrl = application.getString(R.string.base_endpoint)
            val articles = docs.mapNotNull { doc ->
                val title = doc?.title?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val url = doc.url?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                Article(
                    type = doc.type.orEmpty(),
                    url = if (url.startsWith("http")) url else baseUrl + url.removePrefix("/"),
                    title = title,
                    description = doc.snippet,
                )
            }
            CalendarSearchResults(query, payload.numResults ?: articles.size, articles, startIndex == 0)
        } catch (e: Exception) {
            Logger2.error(TAG, e) { "Search failed: $query ($startIndex)" }
            null
        }
    }

    companion object {
        private const val TAG = "CalendarSearchRepository"
    }
}
