/*
 * Timestamped record pairing an event payload with a text label.
 */
package unnamed

internal data class PersistentEvent(override val timestamp: Long, val event: EventPayload, val label: String) : Timestamped
