/*
 * Runs a flow's producer through a channel, carrying a coroutine context, a buffer capacity and an
 * overflow policy. collect opens a coroutine scope around a block built from the collector and
 * this flow. produceIn starts a producer coroutine over a channel made from these settings. fuse
 * merges a downstream request into the settings and calls create for a new instance only when
 * something changed. Subclasses supply flowCollect, which emits into the producer scope, and
 * create.
 */
package unnamed


import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : FusibleFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        CoroutineScopes.coroutineScope(CollectScopeBlock(collector, this, null, 8))
    }

    // -3: no capacity was requested, -2: default buffer size
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // On the right of the plus, this flow's own context elements replace requested elements
        // with the same key.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // Capacities are merged only when SUSPEND is requested; any other requested policy takes
        // the requested capacity and policy as given.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            if (this.capacity != -3) {
                if (capacity == -3) {
                    newCapacity = this.capacity
                } else if (this.capacity != -2) {
                    if (capacity == -2) {
                        newCapacity = this.capacity
                    } else {
                        // Two explicit buffers add up, for example 2 and 3 give 5; a sum past
                        // Int.MAX_VALUE wraps negative and is clamped.
                        newCapacity = capacity + this.capacity
                        // unlimited if overflow
                        if (newCapacity < 0) newCapacity = Int.MAX_VALUE
                    }
                }
            }
            // With SUSPEND requested, this flow keeps its own overflow policy.
            newOverflow = this.onBufferOverflow
        }
        // Returning this when nothing changed keeps repeated fusion from allocating new flows.
        return if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow)
            this
        else
            create(newContext, newCapacity, newOverflow)
    }

    open fun simplifiedFlow(): Flow<T>? = null

    open fun produceIn(scope: CoroutineScope): ProducerCoroutine<T> {
        // A capacity that was never requested (-3) becomes the default buffer (-2) for the real
        // channel.
        val channelCapacity = if (capacity == -3) -2 else capacity
        val start = CoroutineStart.ATOMIC
        val block = ChannelFlowBlock(this, null, 9)
        val channel = Channels.channel(channelCapacity, 4, onBufferOverflow)
        val newContext = CoroutineContexts.newCoroutineContext(scope, context)
        val coroutine = ProducerCoroutine<T>(newContext, channel)
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

    override fun toString(): String {
        val properties = ArrayList<String>(4)
        if (context !== EmptyCoroutineContext) properties.add("context=$context")
        // Settings still at their defaults are left out, so a plain flow prints as its bare class
        // name with empty brackets.
        if (capacity != -3) properties.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) properties.add("onBufferOverflow=$onBufferOverflow")
        return "${this::class.java.simpleName}[${properties.joinToString(", ")}]"
    }

    abstract suspend fun flowCollect(scope: ProducerScope<T>)

    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>
}
