/*
 * Carries a saved event's payload; it is a plain data holder.
 */
package unnamed

data class OnEventSaved(val event: EventPayload)
