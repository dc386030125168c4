/*
 * Auth error value holding the consent feed, user consents, credentials, registration mode and an
 * optional region code; equality compares all six fields.
 */
package unnamed

class ShowConsentScreen(
    val consentFeed: ConsentFeed,
    val userConsents: List<UserConsentInput>,
    val email: String,
    val password: String,
    val registrationMode: RegistrationMode,
    val usState: RegionCode?,
) : AuthError {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShowConsentScreen &&
                consentFeed == other.consentFeed &&
                userConsents == other.userConsents &&
                email == other.email &&
                password == other.password &&
                registrationMode == other.registrationMode &&
                usState == other.usState
    }

    /**
     * Hashes only email, password and registrationMode, as ((31*h(email) + h(password))*31 +
     * h(registrationMode)). This stays consistent with equals because equal objects share those
     * three fields, though objects differing only in the others collide.
     */
    override fun hashCode(): Int {
        return 31 * (
                31 * email.hashCode() +
                        password.hashCode()
                ) +
                registrationMode.hashCode()
    }

    override fun toString(): String {
        return "ShowConsentScreen(" +
                "consentFeed=" + consentFeed +
                ", userConsents=" + userConsents +
                ", email=" + email +
                ", password=" + password +
                ", registrationMode=" + registrationMode +
                ", usState=" + usState +
                ")"
    }
}
