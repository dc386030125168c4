package unnamed

/**
 * The offers screen's debug line when a bounty offer is tapped (its URL is opened next); built only
 * when the logger writes it. Its callers pass kind 29.
 */
class BountyOfferLogMessage(private val offer: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = "onBountyOfferClick: $offer"
}
