package unnamed

/**
 * The look-ahead list's new items, built and submitted to the fragment's adapter in the view's
 * lifecycle scope. Nothing is submitted while the view (and with it the adapter) is gone.
 */
class LookAheadItemsSubmit(
    private val fragment: AppCalendarLookAheadFragment,
    private val item: CalendarItem,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        fragment.adapter?.loadAndSubmit(item, null)
    }
}
