/*
 * An auth error carrying a message. Two instances are equal exactly when their messages match, and
 * the hash and text also come from the message.
 */
package unnamed

class RegistrationModeError(val message: String) : AuthError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationModeError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "RegistrationModeError(message=$message)"
}
