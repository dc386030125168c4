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
        downstream.emit(value)
    }
}
