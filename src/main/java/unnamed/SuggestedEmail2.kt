/*
 * Suggested-email state error whose equality and hash depend only on the email string, e.g. two
 * instances holding the same address compare equal.
 */
package unnamed

class SuggestedEmail2(val email: String) : StateErrorBase {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedEmail2) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "SuggestedEmail(email=$email)"
    }
}
