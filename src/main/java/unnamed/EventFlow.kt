package unnamed

/**
 * The read-only side of an [EventChannel]: the events a screen's controller sends (SignUpController's
 * UI and navigation events), as collectors see them.
 */
typealias EventFlow = kotlinx.coroutines.flow.SharedFlow<Any?>
