/*
 * Receives a possibly null user and emits everything from one CollectorAdapter2 built for it. A
 * user's entries are fetched by its globalId over a range from the start of today to
 * DateFormatter2.rangeEnd(). Each branch passes CollectorAdapter2 its own second argument.
 */
package unnamed

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the selected tracker's notes (mode 0) or appointments (any other mode),
 * or an empty list when no tracker is selected.
 */
class TrackerLoadLambda(val viewModel: AppViewModel, val mode: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val input = value as User2?
        val result = if (input == null) {
            CollectorAdapter2(emptyList<Any?>(), 7)
        } else if (mode == 0) {
            val start: Calendar = MiscHelpers.startOfToday()
            val end: Calendar = DateFormatter2.rangeEnd()
            CollectorAdapter2(viewModel.tracker.getNotes(input.globalId, start, end), 1)
        } else {
            val start: Calendar = MiscHelpers.startOfToday()
            val end: Calendar = DateFormatter2.rangeEnd()
            CollectorAdapter2(viewModel.tracker.getAppointments(input.globalId, start, end), 0)
        }
        // Suspends until every item of the chosen adapter has been emitted to the collector.
        collector.emitAll(result)
    }
}
