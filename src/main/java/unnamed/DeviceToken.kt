package unnamed

/**
 * A device token that the app registers for the signed-in user: its row id (0 before it is
 * stored), the token, its kind and when it was obtained, in milliseconds.
 */
data class DeviceToken(
    val id: Long,
    val token: String,
    val type: TokenType,
    val dateCreated: Long
)
