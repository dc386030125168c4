/*
 * Static forwards to kotlinx.coroutines flow operators. The combine overloads go through
 * FlowOps.combine. The collector-block overloads of mapLatest, collectState and transform all end
 * in transformLatest, so a new upstream value cancels the block still running for the previous
 * one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * kotlinx.coroutines' flow operators (its FlowKt facade) under the calls these view models make.
 * A transform given as (collector, value) runs as transformLatest.
 */
object FlowKt {

    /**
     * Moves only the upstream's work onto context; the collector keeps running in its own context.
     */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** The flow, run on context. */
    @JvmStatic
    fun <T> toStateFlow(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /**
     * If b arrives while transform(a) is suspended, transform(a) is cancelled and only the result
     * of transform(b) is emitted.
     */
    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> collectState(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Unlike the collector-block overload, map runs transform for every value in order and cancels
     * none.
     */
    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

    @JvmStatic
    fun <T1, T2, R> combine(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        FlowOps.combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, R> combine(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        FlowOps.combine(f1, f2, f3, transform)

    /**
     * Emits nothing until all four flows have emitted once, then on each new value from any of
     * them, with the latest value of each.
     */
    @JvmStatic
    fun <T1, T2, T3, T4, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, transform)
}
