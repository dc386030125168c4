package unnamed

/** The postcode could not be looked up; message is shown on the postcode field. */
data class ErrorState(override val message: String) : ErrorMessage
