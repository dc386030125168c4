package unnamed

/** kotlinx.coroutines' FlowCollector, under the name the merged suspend lambdas cast their collector to. */
typealias FlowSink<T> = kotlinx.coroutines.flow.FlowCollector<T>
