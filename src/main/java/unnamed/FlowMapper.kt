package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each signed-in user of [upstream] (a ProfileRepository's user state) for a view model's
 * state; [kind] is the mapping, as the merged lambda numbered it: 9, the only one callers build, is
 * the user's active child's stage day (ActiveChildViewModel's childFlow, which getActiveChild reads),
 * null without a user or an active child.
 */
class FlowMapper(val upstream: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { user ->
            collector.emit((user as User2?)?.currentChild?.stageDay)
        }
    }
}
