package unnamed

/**
 * An error of the registration form's validation (ConsentRequiredError4: required consents not
 * given), beside the sign-up consent errors; a marker, as PasswordValidationError is for the
 * password step.
 */
interface RegistrationValidationError
