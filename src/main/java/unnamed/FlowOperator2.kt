@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.takeWhile
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The kind picks the operator, source is the upstream and arg its parameter, all cast per kind; a
 * mismatched pair throws ClassCastException when collected. The kinds that no caller builds (their
 * collectors need screen view models that no file declares) stand in FeatureStateFlow.
 */
class FlowOperator2(val kind: Int, val source: Any?, val arg: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            14 -> {
                (source as Flow<Any?>).collect(ChecklistFlowMapper(collector, arg as ActiveChildViewModel, 0))
            }

            15 -> {
                (source as FlowOperator).collect(ChecklistFlowMapper(collector, arg as ActiveChildViewModel, 1))
            }

            19 -> {
                (source as Flow<Any?>).collect(
                    PromotionGroupsCollector(collector, arg as GroupJoinViewModel)
                )
            }

            24 -> {
                // Null when the upstream completed normally; exceptions thrown by the downstream
                // collector are rethrown rather than returned here.
                val cause = (source as Flow<Any?>).catchImpl(collector)
                if (cause != null) {
                    val catchProbe = arg as suspend FlowCollector<Any?>.(Throwable) -> Unit
                    // The handler receives the collector, so it can emit fallback values after the
                    // failure.
                    catchProbe.invoke(collector, cause)
                }
            }

            25 -> {
                // Counts retries already made, so the predicate sees 0 for the first failure.
                var attempt = 0L
                while (true) {
                    // Each pass collects the upstream again from the start; a normal completion
                    // ends the loop.
                    val cause = (source as Flow<Any?>).catchImpl(collector) ?: return
                    // kotlinx retryWhen's predicate: (cause, attempt) on the collector.
                    val retryProbe = arg as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                    // Once the predicate returns false, the last cause propagates to the caller.
                    if (retryProbe.invoke(collector, cause, attempt))
                        attempt++
                    else
                        throw cause
                }
            }

            26 -> {
                // kotlinx's takeWhile: values pass while arg, the predicate, holds; the first one
                // that fails it ends the flow quietly.
                (source as Flow<Any?>).takeWhile(arg as suspend (Any?) -> Boolean).collect(collector)
            }

            27 -> {
                // kotlinx's distinctUntilChanged with arg as the equivalence test (old, new).
                val areEquivalent = arg as (Any?, Any?) -> Boolean
                (source as Flow<Any?>).distinctUntilChanged(areEquivalent).collect(collector)
            }

            28 -> {
                val source = (source as Array<Flow<Any?>>)
                // kotlinx's three-flow combine; arg is the compiled suspend transform (a, b, c, continuation).
                val transformProbe =
                    arg as Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>
                // Emits only once every flow has produced a value, then after each new one.
                combine(source[0], source[1], source[2]) { a, b, c ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transformProbe.invoke(a, b, c, continuation) }
                }.collect(collector)
            }

            else -> {
                val source = (source as Array<Flow<Any?>>)
                val transformProbe =
                    arg as Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?>
                // Same as kind 28, with four flows.
                combine(source[0], source[1], source[2], source[3]) { a, b, c, d ->
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transformProbe.invoke(a, b, c, d, continuation) }
                }.collect(collector)
            }
        }
    }
}
