package unnamed

/** A sign-up form error on the start (due) date, as SignUpController sends it: its message. */
data class DateErrorState(val message: String)
