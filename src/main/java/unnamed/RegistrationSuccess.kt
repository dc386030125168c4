package unnamed

/**
 * The registration request succeeded (SignUpController's registration path; the consent path
 * reports SignupSuccess): the sign-up screen moves on to the next screen. Keeps the registration
 * mode the user registered in.
 */
data class RegistrationSuccess(val registrationMode: RegistrationMode) : PasswordValidationError, StateErrorBase
