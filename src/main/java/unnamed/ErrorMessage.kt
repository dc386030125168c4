package unnamed

/**
 * A rejected field or request of the address-capture form, with the text shown to the user. The
 * form shows each kind on its own field, or in a snackbar when no field fits.
 */
sealed interface ErrorMessage : PostcodeState {
    val message: String
}
