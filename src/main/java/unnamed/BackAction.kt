package unnamed

/**
 * The child edit screen's one-off event when the server refuses the session (an authorization
 * error): the screen goes back instead of showing the edit error message.
 */
object BackAction {
    override fun toString(): String = "BackAction"
}
