/*
 * An email validation result holding a password error message; it prints as PasswordError.
 */
package unnamed

public data class PasswordError2(val message: String) : EmailValidationResult {
    override fun toString(): String = "PasswordError(message=$message)"
}
