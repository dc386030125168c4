/*
 * Serializable record of a session's id, the first session's id, its index and start timestamp;
 * toString prints it as SessionDetails.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionDetails2 constructor(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
) {
    override fun toString() =
        "SessionDetails(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, " +
            "sessionStartTimestampUs=$sessionStartTimestampUs)"
}
