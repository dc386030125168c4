package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The coroutines library's combine(first, second, transform) as the callers build it: each time
 * either flow emits (once both have emitted), the latest pair goes through transform, a compiled
 * suspend lambda (first, second, continuation), and its result is emitted. arity is the number of
 * combined flows (always 2 here).
 */
class CombinedFlow(
    private val first: Flow<*>,
    private val arity: Int,
    private val second: Flow<*>,
    private val transform: Function3<*, *, *, *>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val block = transform as Function3<Any?, Any?, Continuation<Any?>, Any?>
        combine(first, second) { a, b ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(a, b, continuation) }
        }.collect(collector)
    }
}
