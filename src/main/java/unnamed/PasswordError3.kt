/*
 * Error value for both interfaces; toString prints PasswordError, not PasswordError3.
 */
package unnamed

data class PasswordError3(val message: String) : PasswordValidationError, SignupConsentError {
    override fun toString(): String = "PasswordError(message=$message)"
}
