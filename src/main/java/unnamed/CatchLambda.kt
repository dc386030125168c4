package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch handlers of SessionManager2's caches (FlowOperator2 kind 24 runs them when the
 * upstream fails): [kind] names the cache (0 your baby, 1 baby, 2 pregnancy, 3 toddler, 4 media).
 * The failure is logged and the cache's flow ends without a value. [arity] and [completion] are
 * the suspend lambda's arity and continuation, as the callers pass them.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CatchLambda(arity: Int, completion: Any?, kind: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit = { e ->
    val cache = when (kind) {
        0 -> "yourBabyCache"
        1 -> "babyCache"
        2 -> "pregnancyCache"
        3 -> "toddlerCache"
        else -> "mediaCache"
    }
    Logger.error("SessionManager2", e) { "failed to load $cache" }
}
