package unnamed

/** The type EventSource extends (its implementations are told apart by it); callers use no member of it. */
interface EventSourceBase
