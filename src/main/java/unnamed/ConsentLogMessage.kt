package unnamed

/**
 * A consent log line, built only when the logger writes it. Kind 0: a OneTrust consent update
 * failed; kind 1: it succeeded (the SDK's response with either); kind 28 (and any other): the offer
 * validator found no view for a consent.
 */
class ConsentLogMessage(private val value: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "updateConsent: failure - $value"
        1 -> "updateConsent: success - $value"
        else -> "validateConsents: no view for consent $value"
    }
}
