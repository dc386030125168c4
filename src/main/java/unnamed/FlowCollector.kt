package unnamed

/** kotlinx.coroutines' FlowCollector, under the name these callers use. */
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
