package unnamed

/**
 * A rejected field of the US lead-gen address form (first name, street, state, postal code ...),
 * with the text shown to the user.
 */
sealed interface ErrorMessage3 : AddressCaptureEvent {
    val message: String
}
