/*
 * Base for flow operators that read an upstream source flow and emit through collectTo. When no
 * channel is requested, collect avoids a channel entirely: it runs collectTo in place if the
 * merged context equals the collector's, and switches context without dispatching if only
 * non-interceptor elements differ. Any other case, such as a set capacity or a different
 * dispatcher, takes ChannelFlow's channel path, where flowCollect feeds collectTo through a
 * SendingCollector bound to the producer scope.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<T>(
    @JvmField public val source: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Subclasses push the source's values into the given collector; both fast paths and the
     * channel path end here.
     */
    protected abstract suspend fun collectTo(scope: FlowCollector<@UnsafeVariance T>)

    public override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // Merging adds nothing new, so no context switch is needed.
            if (newContext == collectContext) {
                return collectTo(collector)
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // the actual context is changed, but the interceptor is not
                val withUndispatchedOrigin = collector is SendingCollector || collector is NopCollector
                val safeCollector = if (withUndispatchedOrigin) collector
                                    else UndispatchedContextCollector(collector, collectContext)
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) { collectTo(it) }
            }
        }
        // Generic path when channel is present or dispatcher changes
        super.collect(collector)
    }

    protected override suspend fun flowCollect(scope: ProducerScope<T>) = collectTo(SendingCollector(scope))

    override fun toString(): String = "$source -> ${super.toString()}"
}
