package unnamed

/**
 * The token check's log message (GraphqlAccessTokenService): [kind] 1 a valid token and the time
 * it still has ([value] a Duration), 2 an expired one and when it expired ([value] epoch millis).
 */
class TokenExpiryMessage(val value: Any, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Access token valid, expires in $value"
        else -> "Access token expired at $value"
    }
}
