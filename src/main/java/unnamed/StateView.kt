package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A read-only view of a store's state flow, as HomeFeedStore (kinds 7 and 8: its filter and its
 * count) and FeedStateStore (kind 9: its load state) expose it: collecting it collects [source],
 * each value handed on as it arrives. [kind] is the store's case number.
 */
class StateView(
    private val source: Flow<Any?>,
    val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(collector)
    }
}
