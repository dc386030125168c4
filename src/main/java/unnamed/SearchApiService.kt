/*
 * Runs a calendar search through the client and maps the response to CalendarSearchResults. It
 * returns null when the payload is missing or on any failure other than cancellation. The results
 * hold the term, the total count, the articles and a flag for the first page.
 */
package unnamed

import android.net.Uri
import com.fenvetix.service.search.model.CalendarSearchResponse
import java.util.concurrent.CancellationException

class SearchApiService(
    private val baseUrlProvider: Analytics2,
    private val searchClient: CalendarSearchService
) : SearchApi {
    suspend fun searchCalendar(searchTerm: String, page: Int): CalendarSearchResults? {
        return try {
            val payload = searchClient.searchCalendar(searchTerm, page).data
            if (payload != null) {
                // Page 0 counts as the first page.
                mapSearchResponse(payload, searchTerm, page == 0)
            } else {
                null
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Logger2.f(
                "SearchApiService",
                error,
                SearchErrorMessage(searchTerm, page, 0)
            )
            null
        }
    }

    fun mapSearchResponse(
        response: CalendarSearchResponse,
        searchTerm: String,
        isFirstPage: Boolean
    ): CalendarSearchResults? {
        val payload = response.payload ?: return null
        val docs = payload.docs ?: return null
        // Null docs and docs without a url or title are dropped. A missing type becomes empty, and
        // a missing snippet becomes an empty string.
        val articles = docs.mapNotNull { doc ->
            doc?.let {
                val type = it.type.orEmpty()
                // Title and snippet are linkified with the same SpanHandler value, 8|2|4 = 14.
                val title = it.title?.trim()?.linkifyWithHandlerAsSpanned(SpanHandler(1 shl 3 or (1 shl 1) or (1 shl 2)))
                val snippet = it.snippet?.linkifyWithHandlerAsSpanned(SpanHandler(8 or 2 or 4))
                var url = it.url?.trim() ?: return@let null
                // An empty or relative url gets the base url in front, so "/a" becomes baseUrl() +
                // "/a". Absolute urls are kept as they are.
                if (url.isNullOrEmpty() || Uri.parse(url).isRelative) {
                    url = baseUrlProvider.baseUrl() + url
                }
                if (title != null) {
                    Article(
                        type = type,
                        url = url,
                        title = title,
                        snippet = snippet ?: ""
                    )
                } else {
                    null
                }
            }
        }

        return CalendarSearchResults(
            searchTerm,
            payload.numResults ?: 0,
            articles,
            isFirstPage
        )
    }
}
