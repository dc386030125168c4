/*
 * Holds a session id, a timestamp and arbitrary custom keys for an event.
 */
package unnamed

data class EventMetadata(val sessionId: String, val timestamp: Long, val additionalCustomKeys: Map<String, Any?>)
