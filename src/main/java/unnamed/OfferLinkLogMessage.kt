package unnamed

/**
 * The offers screen's log line for a link tapped in an offer, built only when the logger writes it:
 * kind 0, the privacy link; 1, the go-to-offer link (the offer and the url).
 */
class OfferLinkLogMessage(private val offer: Any?, private val url: String?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "onPrivacyClick: $url, $offer"
        else -> "onGoToOfferClick: $url, $offer"
    }
}
