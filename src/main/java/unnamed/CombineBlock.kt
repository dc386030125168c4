package unnamed

import kotlin.coroutines.Continuation

/**
 * The two-value step of a FlowOperator, called as (a, b, continuation): [kind] 0 is the scan step
 * of ActiveChildViewModel's enabled flag (the latest value replaces the seed, FALSE), 1 the combine
 * transform of AppRepository's two preferences (the pair of both values). Arity and completion are
 * those of the compiled lambda; no step suspends.
 */
class CombineBlock(val arity: Int, val completion: Continuation<Any?>?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(a: Any?, b: Any?, continuation: Any?): Any? = when (kind) {
        0 -> b
        else -> Pair(a, b)
    }
}
