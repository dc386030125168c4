package unnamed

/**
 * The sign-up form's hand-off to the consent screen (SignUpController.submitForm when the consents
 * are given there, not on the form): what was entered (email, password, US state, registration
 * mode), the consent feed to show and the choices made so far. SignupViewModel turns it into
 * SignupEvent.OpenConsentScreen.
 */
data class SubmitRequest(
    val email: String,
    val password: String,
    val usState: RegionCode?,
    val registrationMode: RegistrationMode,
    val consentFeed: ConsentFeed,
    val inputs: List<UserConsentInput>,
)
