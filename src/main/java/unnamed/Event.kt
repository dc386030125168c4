package unnamed

/**
 * An Action that wraps one event; equality follows the wrapped event.
 */
internal data class Event(
    val event: Identifiable2
) : Action
