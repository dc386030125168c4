package unnamed

/**
 * One-off events of the sign-up screen that its view model sends and [handleEvent] of the screen
 * acts on once: paging the tour carousel, field errors and an e-mail typo suggestion, missing
 * consents, prefilling the state, and navigation to the consent screen or the next screen.
 */
sealed class SignupEvent {

    /** Time to page the tour carousel on by one. */
    object AutoScroll : SignupEvent()

    /** The e-mail looks mistyped; [suggestion] is the corrected address to offer. */
    data class EmailTypo(val suggestion: String) : SignupEvent()

    data class EmailError(val message: String?) : SignupEvent()

    data class PasswordError(val message: String?) : SignupEvent()

    data class StateError(val message: String?) : SignupEvent()

    /** Sign-up failed in a way the user can't fix here; the screen closes after the dialog. */
    object ShowErrorDialog : SignupEvent()

    /** Required [consents] the user has not checked yet. */
    data class MissingConsents(val consents: List<ConsentCheckbox>) : SignupEvent()

    /** The state detected for the user, filled in when the field is still empty. */
    data class PrefillState(val usState: RegionCode) : SignupEvent()

    object NavigateNext : SignupEvent()

    /** The consents are shown on a screen of their own, which gets what was entered so far. */
    data class OpenConsentScreen(
        val consentFeed: ConsentFeed,
        val userConsentInput: List<UserConsentInput>,
        val email: String,
        val password: String,
        val registrationMode: RegistrationMode,
        val usState: RegionCode?,
    ) : SignupEvent()

    object NoAction : SignupEvent()

    object Dismiss : SignupEvent()
}
