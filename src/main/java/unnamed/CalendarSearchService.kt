/*
 * Declares one suspending calendar search call that takes the query text and a start index.
 */
package unnamed

import com.fenvetix.service.search.model.CalendarSearchResponse

interface CalendarSearchService {

    /**
     * Searches the Calendar for [query].
     */
    @q54("/ws/public/search/v1")
    suspend fun searchCalendar(@yt7("q") query: String,
                               @yt7("startIndex") startIndex: Int): a98<CalendarSearchResponse>

}
