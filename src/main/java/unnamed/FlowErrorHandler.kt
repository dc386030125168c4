package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch handlers of the community group feeds (FlowOperator2 kind 24 runs them when the
 * upstream fails; HomeFeedStateReducer builds one per group source): [kind] names the source
 * (1 groups by stage, 3 groups by topic, 4 joined groups). The failure is logged and the feed's
 * flow ends without a value, as CatchLambda does for the stage caches. [arity] and [completion]
 * are the suspend lambda's arity and continuation, as the callers pass them.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FlowErrorHandler(arity: Int, completion: Any?, kind: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit = { e ->
    val source = when (kind) {
        1 -> "groups by stage"
        3 -> "groups by topic"
        else -> "joined groups"
    }
    Logger.error("GroupsFeed", e) { "failed to load $source" }
}
