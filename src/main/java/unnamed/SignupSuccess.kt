package unnamed

/**
 * A success result carried through the PasswordValidationError type, keeping the registration
 * mode; the sign-up screen takes it as the signal to launch the next screen (a StateErrorBase event).
 */
data class SignupSuccess(val registrationMode: RegistrationMode) : PasswordValidationError, StateErrorBase, SignupConsentError
