/*
 * Data class holding one email address as an EmailSuggestion.
 */
package unnamed

data class SuggestedEmail(
    override val email: String,
) : EmailSuggestion
