package unnamed

/**
 * What the sign-in and registration forms hear back when they cannot go on: a password error, a
 * registration mode that does not fit, or the consent screen still to be shown. Being a login form
 * outcome, a password error reaches the login screen's handler like an email error does.
 */
interface AuthError : EmailValidationResult, StateErrorBase
