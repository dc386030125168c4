package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that runs block for each collector, emitting through the collector it receives:
 * kotlinx.coroutines' flow { } builder as a class these repositories and view models construct.
 */
class FlowBuilder<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
