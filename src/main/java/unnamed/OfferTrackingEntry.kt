package unnamed

/**
 * What the member did with one shown lead gen offer (OffersTrackingState keeps one per offer): its
 * place in the list and, each set at most once, whether it was interacted with (expanded or
 * collapsed), subscribed to (its submit tapped), its "go to offer", privacy or terms link clicked, a
 * form field changed and the offer submitted.
 */
data class OfferTrackingEntry(
    val offerId: Long,
    val position: Int,
    val interactionTracked: Boolean = false,
    val subscribeTracked: Boolean = false,
    val goToOfferClicked: Boolean = false,
    val privacyClicked: Boolean = false,
    val termsClicked: Boolean = false,
    val fieldChanged: Boolean = false,
    val submitted: Boolean = false,
)
