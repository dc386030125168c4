package unnamed

/**
 * A lead-gen offers log line, built only when the logger writes it. With an offer: kind 1, the offers
 * screen's subscribe tap; 3, 4, 6, 7, the tracking manager marking the offer interacted with, its
 * privacy link clicked, its go-to-offer link clicked, subscribed. With the preview flag and the
 * member's e-mail (kind 1 of the GraphQL offers request): whether the member is an offers-preview user.
 */
class OfferLogMessage private constructor(
    private val value: Any?,
    private val detail: Any?,
    private val kind: Int,
    private val withDetail: Boolean,
) : () -> String {

    constructor(value: Any?, kind: Int) : this(value, null, kind, false)

    constructor(value: Any?, detail: Any?, kind: Int) : this(value, detail, kind, true)

    override fun invoke(): String = if (withDetail) {
        "previewUser=$value for $detail"
    } else when (kind) {
        1 -> "onSubscribeClick: $value"
        3 -> "trackInteraction: $value"
        4 -> "trackPrivacyClick: $value"
        6 -> "trackGoToOfferClick: $value"
        7 -> "trackSubscribe: $value"
        else -> "offer: $value"
    }
}
