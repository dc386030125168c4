package unnamed

/**
 * A sign-up screen event that proposes a corrected email address (a typo such as "gmial.com"
 * found in what the user typed); the screen shows it as a tip under the email field.
 */
interface EmailSuggestion : StateErrorBase {
    val email: String
}
