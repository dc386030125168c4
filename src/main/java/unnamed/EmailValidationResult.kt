package unnamed

/** The outcome of checking the login form: an email or password error, or a successful login. */
interface EmailValidationResult
