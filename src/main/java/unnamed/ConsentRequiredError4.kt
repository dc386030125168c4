/*
 * A registration and signup consent error carrying the required consents; two instances are equal,
 * and hash alike, exactly when their consents lists are equal.
 */
package unnamed

data class ConsentRequiredError4(
    val consents: List<*>
) : RegistrationValidationError, SignupConsentError {
    
    override fun toString(): String {
        return "ConsentRequiredError(consents=$consents)"
    }
    
    override fun hashCode(): Int {
        return consents.hashCode()
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentRequiredError4) return false
        return consents == other.consents
    }
}
