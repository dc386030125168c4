package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of [FlowTransformWrapper] (variants 26 and 28) that relays each value to [downstream]
 * as it arrives. [kind] is the wrapper's variant argument.
 */
internal class RelayCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
