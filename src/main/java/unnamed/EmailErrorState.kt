package unnamed

/** A sign-up screen event: the email field is in error, with the [message] to show under it. */
data class EmailErrorState(val message: String)
