package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The community promo's promoted-group state (GroupJoinViewModel wraps kind 12 in a FlowBuilder and
 * combines it into PromoState.viewState). The view model is given no source of a promoted group (the
 * birth club lookup is not among its repositories), so the state is the screen's no-group one,
 * [ErrorEvent] without an error: the header gives way to the no-group image and the groups to join
 * are listed. The continuation argument is the builder's, unused.
 * (The caller named it SuspendWorkLambda, an R8 name that other callers give to unrelated classes.)
 */
class GroupPromoStateTask(
    @JvmField val viewModel: GroupJoinViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(ErrorEvent<GroupTapEvent, Throwable>(null))
    }
}
