/*
 * Static forwards to kotlinx.coroutines flow operators for view models. mapLatest, transformLatest
 * and flatMapLatest given a collector block all become transformLatest. Every combine and
 * combineFlows overload forwards to the FlowOps.combine of the same arity. The toStateFlow
 * overload taking a scope is the only one that returns a StateFlow; asStateFlow and the other
 * toStateFlow return the flow with flowOn applied.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/** kotlinx.coroutines' flow operators under the names these view models call them by. */
object FlowOperators {

    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * A new upstream value cancels collection of the inner flow built from the previous one.
     */
    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)

    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** The flow, run on context. */
    @JvmStatic
    fun <T> asStateFlow(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** The flow, run on context. */
    @JvmStatic
    fun <T> toStateFlow(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /**
     * Starts collecting in scope as started allows. Readers see initialValue until the first
     * upstream value arrives, and a value equal to the current one is not re-emitted.
     */
    @JvmStatic
    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /**
     * Collects the upstream in a separate coroutine. Once capacity values wait unread, the
     * producer suspends; capacity 0 makes each emit wait for the collector.
     */
    @JvmStatic
    fun <T> buffer(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

    @JvmStatic
    fun <T1, T2, R> combine(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        FlowOps.combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, R> combine(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        FlowOps.combine(f1, f2, f3, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, transform)

    /**
     * Emits nothing until each of the five flows has emitted once, then again on every new value
     * from any of them, with the latest value of each.
     */
    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, f5, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, R> combineFlows(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combineFlows(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, f5, transform)
}
