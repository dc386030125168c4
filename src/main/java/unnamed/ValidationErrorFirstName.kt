/*
 * A validation error carrying a message, with value equality and a readable toString.
 */
package unnamed

class ValidationErrorFirstName(val message: String) : ValidationError {
    override fun toString(): String {
        return "ValidationErrorFirstName(message=$message)"
    }

    /**
     * Equality and hashCode depend only on message, so two instances with the same text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationErrorFirstName) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }
}
