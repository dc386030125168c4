package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that [FlowTransformWrapper] puts between its source and the caller's [downstream]:
 * each value is handed on to [downstream] as it arrives. [kind] is the wrapper's variant argument.
 */
internal class DelegatingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Kind 13 (variant 16, CalendarRepository2's daily reads section) hands the home feed's reducer a
        // DailyReadsFeedUpdate: a loaded feed as its success, a failed load as its error (ApiError, the module's
        // error row), the section's loading (ResourceLoading) as the state the home adapter hides (ConsentLoading).
        if (kind == 13) {
            downstream.emit(DailyReadsFeedUpdate(if (value is DailyReadsFeed) ApiSuccess(value) else value as? ApiError ?: ConsentLoading()))
            return
        }
        downstream.emit(value)
    }
}
