package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Base class for coroutine dispatchers: intercepts continuations and runs blocks through [dispatch].
 */
@OptIn(ExperimentalStdlibApi::class)
abstract class Dispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Returns `true` unless this is the unconfined dispatcher.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    /**
     * Creates a view of this dispatcher that limits the parallelism to [parallelism].
     */
    open fun limitedParallelism(parallelism: Int): Dispatcher {
        // Validate first, so a bad value fails here and no view is built.
        DispatcherChecks.checkParallelism(parallelism)
        return ParallelismLimitedDispatcher(this, parallelism)
    }

    /**
     * Requests the execution of [block] with the given [context].
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * By default a yield goes through safeDispatch like any other block; override to treat yields
     * differently.
     */
    open fun dispatchYield(context: CoroutineContext, runnable: Runnable) {
        DispatchSupport.safeDispatch(this, context, runnable)
    }

    /**
     * Intercepts continuation.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        InterceptedContinuation(this, continuation)

    /**
     * Only continuations made by interceptContinuation arrive here, so any other type fails the
     * cast with ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        val x = continuation as InterceptedContinuation<*>
        // Spin until no caller holds the reusable slot, then detach whatever reusable continuation
        // remains in it.
        val updater = InterceptedContinuation.reusableContinuationUpdater
        // Wait while the reusable continuation is still claimed
        while (updater.get(x) === DispatchSupport.CLAIMED) {
        }
        (updater.get(x) as? ReusableContinuation<*>)?.detach()
    }

    /**
     * Polymorphic lookup, so a key for Dispatcher finds this element as well as the
     * ContinuationInterceptor key.
     */
    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    override fun toString(): String = "${this::class.java.simpleName}@${App.hexAddress(this)}"

    /**
     * Key of the dispatcher in a coroutine context.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        { it as? Dispatcher }
    )
}
