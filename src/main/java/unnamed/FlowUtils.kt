/*
 * Gathers Java-callable static wrappers over kotlinx.coroutines flow operators and
 * kotlinx.serialization serializers. Each method delegates straight to one library call or to
 * FlowOps.combine and holds no state, so behaviour is the library's; the twists are that several
 * names map onto other operators, as noted per method.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * An already nullable serializer is returned as is through an unchecked cast, so nullable is never
 * layered twice.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.wrapIfNeeded(): KSerializer<T?> {
    return if (descriptor.isNullable) this as KSerializer<T?> else nullable
}

fun String.Companion.consumeCompanion() {
    String.serializer()
}

/**
 * kotlinx.coroutines' flow operators and state flows under the names these view models call them
 * by. A transform given as (collector, value) runs as transformLatest.
 */
object FlowUtils {

    /** The nullable form of a serializer, for Java callers. */
    @JvmStatic
    fun <T : Any> wrapIfNeeded(serializer: KSerializer<T>): KSerializer<T?> = serializer.wrapIfNeeded()

    /** A state flow holding value. */
    @JvmStatic
    fun <T> wrapNullable(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** The value a state flow holds now. */
    @JvmStatic
    fun <T> currentValue(flow: StateFlow<T>): T = flow.value

    /**
     * The context applies only to operators upstream of this call; the collector keeps running in
     * its own context.
     */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /**
     * Same operator as flowOn under a second name.
     */
    @JvmStatic
    fun <T> runOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /**
     * Collection starts in scope as started dictates; readers see initialValue until the upstream
     * first emits.
     */
    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    /**
     * Drops a value equal, by equals, to the one just emitted; the first value always passes.
     */
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * A new upstream value cancels a transform still running for the previous one, so only the
     * latest result is emitted.
     */
    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.mapLatest(transform)

    /**
     * Despite the name this is transformLatest, so the block may emit any number of values, or
     * none.
     */
    @JvmStatic
    fun <T, R> mapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Each new value cancels collection of the previous inner flow and switches to the one
     * transform returns.
     */
    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)

    @JvmStatic
    fun <T, R> flatMapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Unlike the library's transform, a new value cancels the block still running for the previous
     * one.
     */
    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /**
     * Plain map: every value is transformed in order and none is cancelled.
     */
    @JvmStatic
    fun <T, R> transform(flow: Flow<T>, transform: suspend (T) -> R): Flow<R> = flow.map(transform)

    /** A flow whose values block sends through its producer scope, as callbackFlow builds it. */
    @JvmStatic
    fun <T> buildFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

    /**
     * Collects flow into collector under the caller's continuation: COROUTINE_SUSPENDED while the
     * collection is suspended, Unit once it has ended.
     */
    @JvmStatic
    fun <T> collectWith(flow: Flow<T>, collector: FlowCollector<T>, continuation: Continuation<Unit>): Any? =
        (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * The three-, four- and five-flow forms differ only in arity and name, each passing straight
     * to FlowOps.combine.
     */
    @JvmStatic
    fun <T1, T2, T3, R> combineStates(f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        FlowOps.combine(f1, f2, f3, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, R> combine(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, transform)

    @JvmStatic
    fun <T1, T2, T3, T4, T5, R> combineFlows(
        f1: Flow<T1>, f2: Flow<T2>, f3: Flow<T3>, f4: Flow<T4>, f5: Flow<T5>,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): Flow<R> = FlowOps.combine(f1, f2, f3, f4, f5, transform)
}
