package unnamed

/**
 * How registration was started from the welcome screen: the welcome button (with the picked due
 * date, if any), the "trying to conceive" link, or the due date calculator. WelcomeFragment's
 * goToRegistration turns each into its registration mode.
 */
sealed interface RegistrationChoice
