package unnamed

/**
 * The EmailValidationResult for a password failure, with its message text.
 */
public data class PasswordError(val message: String) : EmailValidationResult
