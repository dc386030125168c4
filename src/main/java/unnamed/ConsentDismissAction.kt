package unnamed

/**
 * The sign-up consent screen's close request (SignupConsentActivityValueExchange): the screen
 * asks the user to confirm before it closes.
 */
object ConsentDismissAction : SignupConsentError
