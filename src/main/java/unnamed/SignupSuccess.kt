package unnamed

/**
 * A success result carried through the PasswordValidationError type, keeping the registration
 * mode.
 */
data class SignupSuccess(val registrationMode: RegistrationMode) : PasswordValidationError
