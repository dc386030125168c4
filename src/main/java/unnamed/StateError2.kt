/*
 * A state error carrying a message; equality and hashing use only the message, and toString labels
 * it StateError.
 */
package unnamed

data class StateError2(
    val message: String
) : StateErrorBase {

    override fun toString(): String {
        return "StateError(message=$message)"
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StateError2) {
            return false
        }
        return message == other.message
    }
}
