package unnamed

/**
 * The outcomes the sign-up consent screen (SignupConsentActivity.handleEvent) handles: an email or
 * password error, a consent that still has to be given, or the finished sign-up.
 */
interface SignupConsentError
