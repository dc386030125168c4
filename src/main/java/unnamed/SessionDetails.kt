/*
 * Holds a session's identifier, which alone decides equality and hashing.
 */
package unnamed

data class SessionDetails(val sessionId: String) {
}
