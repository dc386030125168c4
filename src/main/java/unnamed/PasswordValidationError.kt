package unnamed

/** The outcome of submitting the sign-up form: an email or password error, or success. */
interface PasswordValidationError
