/*
 * An ErrorMessage carrying one text; instances are equal and hash alike exactly when their message
 * strings match, and toString shows that message.
 */
package unnamed

class AddressCapturedError(override val message: String) : ErrorMessage {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressCapturedError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "AddressCapturedError(message=$message)"
    }
}
