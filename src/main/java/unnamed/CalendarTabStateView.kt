package unnamed

/**
 * A calendar tab that shows its view model's [CalendarLoadingState] (CalendarTask.attachView):
 * the state itself, the calendar's data, an error, or an empty list. The tab role of the
 * AppCalendarTabCallbacks name, split from its feature-loader callbacks.
 */
interface CalendarTabStateView {

    /** Every state, before its kind's callback (the tab shows or hides its progress). */
    fun onLoadingStateChanged(loadingState: CalendarLoadingState)

    /** The loaded data; [showAnimation] is false for the first data after the view was made. */
    fun applyCalendarData(data: Any?, showAnimation: Boolean)

    /** The load failed. */
    fun onError(titleMessage: String, e: Throwable?)

    /** Nothing is loaded: the list is emptied. */
    fun clearAdapter()
}
