package unnamed

/** A sign-up screen event: the password field is in error, with the [message] to show under it. */
data class PasswordErrorState(val message: String)
