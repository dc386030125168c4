package unnamed

/**
 * kotlinx.coroutines' MutableSharedFlow, under the name these stores and view models use for
 * their event streams: emit sends an event to every collector, replayCache holds the recent ones.
 */
typealias EventChannel = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
