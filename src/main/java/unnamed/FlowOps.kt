/*
 * Holds the kotlinx.coroutines calls behind the combine overloads of FlowKt, FlowOperators and
 * Flows, plus other operators, some under two names. For example, distinctUntilChanged and
 * distinctValues are the same operator, as are switchMap and flatMapLatest. The methods only build
 * cold flows, except emitAll, which collects, and checkParallelism, which checks its argument.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform as transformEach
import kotlinx.coroutines.flow.transformLatest

/**
 * kotlinx.coroutines' flow operators under the names the view models call them by. A transform
 * given as (collector, value) runs as transformLatest, one given as (value) as its map or
 * flatMap form; every call returns the operator's own flow.
 */
object FlowOps {

    /**
     * Suspends until flow completes, passing each of its values on through collector; a failure of
     * flow propagates to the caller.
     */
    @JvmStatic
    suspend fun <T> emitAll(collector: FlowCollector<T>, flow: Flow<T>) = collector.emitAll(flow)

    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T, R> transformFlow(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Unlike transformFlow, every value's block runs to completion, in order, and no later value
     * cancels it.
     */
    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformEach { value -> transform(this, value) }

    @JvmStatic
    fun <T, R> mapFlow(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

    /**
     * Collects the inner flows one after another: the second inner flow starts only when the first
     * completes.
     */
    @JvmStatic
    fun <T> flattenFlow(flow: Flow<Flow<T>>): Flow<T> = flow.flattenConcat()

    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)

    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Same operator as flatMapLatest: a new value cancels collection of the previous inner flow.
     */
    @JvmStatic
    fun <T, R> switchMap(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)

    @JvmStatic
    fun <T, R> switchMap(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * action runs for each value before the value passes downstream; an exception from action
     * fails the flow.
     */
    @JvmStatic
    fun <T> onEach(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

    /**
     * Emits only once both flows have emitted, then on each new value from either. For example, f1
     * gives 1, f2 gives a, then f1 gives 2: the output is (1, a), then (2, a).
     */
    @JvmStatic
    fun <T1, T2, R> combine(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        kotlinx.coroutines.flow.combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, R> combine(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        kotlinx.coroutines.flow.combine(f1, f2, f3, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = kotlinx.coroutines.flow.combine(f1, f2, f3, f4, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = kotlinx.coroutines.flow.combine(f1, f2, f3, f4, f5, transform)

    /**
     * Resolves to the two-flow combine above, with the same first-emission rule.
     */
    @JvmStatic
    fun <T1, T2, R> combineTwo(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combineFive(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = combine(f1, f2, f3, f4, f5, transform)

    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /** A dispatcher's parallelism must be at least 1. */
    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        // Throws IllegalArgumentException for 0 or any negative level; for example, 0 gives
        // "Expected positive parallelism level, but got 0". Levels of 1 and above pass.
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
