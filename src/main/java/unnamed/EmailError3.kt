/*
 * Email error value that counts as both a password-validation and a signup-consent error. Two
 * instances are equal exactly when their messages are equal, and the hash follows the message.
 */
package unnamed

class EmailError3(val message: String) : PasswordValidationError, SignupConsentError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailError3) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "EmailError(message=$message)"
    }
}
