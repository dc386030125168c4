package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The loyalty FAQ view model's callback flow (GroupsViewModel wraps kind 1 in a FlowBuilder and
 * combines it into its state): the open questions' ids, [GroupsViewModel.expandedIdsFlow], as
 * toggleExpanded changes them. The continuation argument is the builder's, unused.
 * (The caller named it CoroutineTask, an R8 name that other callers give to unrelated classes.)
 */
class FaqExpandedIdsTask(
    @JvmField val viewModel: GroupsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(viewModel.expandedIdsFlow)
    }
}
