/*
 * Holds the offers state: loaded and submitted offers, plus sets of offer ids being submitted,
 * collapsed, or with data sharing expanded.
 */
package unnamed

data class OffersData(
    val offers: ArrayList<LeadOffer>,
    val submittedOffers: ArrayList<OfferKey>,
    val offerIdsWithSubmitInProgress: Set<Long>,
    val offerIdsCollapsed: Set<Long>,
    val offerIdsWithExpandedDataSharing: Set<Long>,
) {
    /**
     * Prints only the ids of offers and submitted offers, not their full contents.
     */
    override fun toString(): String {
        val offerIds = offers.map { it.id }
        val submittedOfferIds = submittedOffers.map { it.id }
        return "OffersData(offers: $offerIds, submittedOffers: $submittedOfferIds, offersIdsWithSubmitInProgress: $offerIdsWithSubmitInProgress, offerIdsCollapsed: $offerIdsCollapsed, offerIdsWithExpandedDataSharing: $offerIdsWithExpandedDataSharing)"
    }
}
