package com.fenvetix.pregbaby.ui.nav.calendar.search

/**
 * The calendar search screen as its view model calls it back (the ResultListener2<S, E> that
 * CalendarSearchActivity implements; the unnamed ResultListener2 is another interface, a request
 * holder's callback): each result [S] (the stored queries, or a page of results with whether more
 * can be loaded), the loading spinner, the error and message snackbars, the query submitted, and
 * the one-off completion [E]. The Boolean answers tell whether the screen showed the message.
 */
interface CalendarSearchListener<S, E> {
    fun onSearchResult(result: S, hasMore: Boolean)

    fun showLoading()

    fun hideLoading()

    fun onErrorMessage(message: String, e: Throwable?): Boolean

    fun onError(message: String, e: Throwable?)

    fun onQuerySubmit(query: String): Boolean

    fun onCompleted(result: E): Boolean
}
