/*
 * Exposes kotlinx.coroutines flow operators as static methods for Java callers; each builds a cold
 * flow over its arguments that does nothing until it is collected, except first, which collects.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/** The flow operators the home feed store calls, from kotlinx.coroutines. */
object Flow2Holder {

    /**
     * Drops only consecutive repeats, compared by equals: 1, 1, 2, 1 gives 1, 2, 1.
     */
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * A new upstream value cancels collection of the flow returned for the previous one.
     */
    @JvmStatic
    fun <T, R> switchLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)

    @JvmStatic
    fun <T, R> switchLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T1, T2, R> combine2(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        kotlinx.coroutines.flow.combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, R> combine3(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        kotlinx.coroutines.flow.combine(f1, f2, f3, transform)

    @JvmStatic
    fun <T> merge2(f1: Flow<T>, f2: Flow<T>): Flow<T> = kotlinx.coroutines.flow.merge(f1, f2)

    /**
     * Suspends for one value, then stops collecting; throws NoSuchElementException if the flow
     * ends empty.
     */
    @JvmStatic
    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    @JvmStatic
    fun <T> onEachValue(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)
}
