package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A failed consent load of the add-child form: logged, and sent on as the feed's error state, so
 * the screen shows the load error (whose retry loads again).
 */
class AddChildFormErrorHandler(private val viewModel: AddChildViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Logger2.error("AddChildViewModel", error) { "Consent load failed" }
        collector.emit(CalendarUtils.toApiError(error))
    }
}
