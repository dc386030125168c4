/*
 * Static forwards for repositories and stores: stateIn and flowOn call kotlinx.coroutines
 * directly, while both combine overloads go through FlowOps.combine.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/** kotlinx.coroutines' stateIn, flowOn and combine, as the repositories and stores call them. */
object Flows {

    /**
     * The returned StateFlow holds initialValue until the upstream emits; sharing runs in scope,
     * which bounds how long the upstream is collected.
     */
    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    @JvmStatic
    fun <T1, T2, R> combine(f1: Flow<T1>, f2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        FlowOps.combine(f1, f2, transform)

    @JvmStatic
    fun <T1, T2, T3, R> combine(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        FlowOps.combine(f1, f2, f3, transform)
}
