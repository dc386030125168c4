/*
 * An Action that carries a single Identifiable2 event.
 */
package unnamed

data class Event(
    val event: Identifiable2
) : Action
