package unnamed

/**
 * T is unbounded, so value itself may be null when T is nullable.
 */
data class Present<T>(val value: T) : Optional<T>()
