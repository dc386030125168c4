/*
 * Validation error that carries a message; two instances are equal exactly when their messages are
 * equal, and the hash is the message's hash.
 */
package unnamed

class StreetAddressValidationError(
    val message: String
) : ValidationError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreetAddressValidationError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ValidationErrorStreetAddress(message=$message)"
    }
}
