package base

/**
 * The offers screen as its presenter drives it: a page of offers [S] with its loading and failure
 * states, one-off events [E] and the presenter's messages. The messages and events answer true
 * once the screen has shown or handled them. (The date picker's host role, which OffersActivity
 * took under the same name, is datepicker.OffersUi.)
 */
interface OffersView<S, E> {

    fun showProgress()

    fun hideLoading()

    /** Shows [data]; [isFirstPage] is true for the first page after a (re)load. */
    fun showOffers(data: S, isFirstPage: Boolean)

    fun onInfoMessage(message: String): Boolean

    fun onError(message: String, throwable: Throwable?): Boolean

    fun onFailure(message: String, throwable: Throwable?)

    fun handleEvent(event: E): Boolean
}
