package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's state source over [source], by [kind]: 8 the user's pregnancy date (the active
 * child's birth or due date; null without a user or child), 19 the signed-in user's stage day (the
 * stories feed's page; none while no user or child), 9 the loyalty sync result, each as the More tab's [StateWrapper], any other kind (4, 10: a
 * screen's state, the notifications) the source's values as they come.
 */
class FlowAdapter(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                8 -> collector.emit((value as User2?)?.startedAt)
                19 -> (value as User2?)?.getMetadata()?.let { collector.emit(it) }
                9 -> collector.emit(StateWrapper(value as ConsentFeedData))
                else -> collector.emit(value)
            }
        }
    }
}
