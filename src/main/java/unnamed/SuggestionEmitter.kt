/*
 * Asks the repository for an email suggestion and emits it on a shared flow, wrapped according to
 * kind.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

class SuggestionEmitter(
    val provider: EmailValidatorRepository,
    val kind: Int
) : SuggestionSource {
    override
    val channel = MutableSharedFlow<Any?>()
    suspend
    fun emitNonEmpty(input: String) {
        // A null or empty suggestion emits nothing. Kind 0 wraps it as SuggestedEmail2, and any
        // other kind as SuggestedEmail.
        val suggestion = provider.suggest(input) ?: return
        if (suggestion.length == 0) return
        channel.emit(when (kind) {
            0 -> SuggestedEmail2(suggestion)
            else -> SuggestedEmail(suggestion)
        })
    }
}
