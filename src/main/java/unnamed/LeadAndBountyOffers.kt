/*
 * A BabyNamesState that keeps lead-generation and bounty promo items in two separate lists and is
 * printed under the label Data.
 */
package unnamed

data class LeadAndBountyOffers(
    val leadGenOffers: ArrayList<LeadGenModule.LeadPromoItem>,
    val bountyOffers: ArrayList<LeadGenModule.LeadPromoItem>,
) : BabyNamesState {
    override fun toString(): String = "Data(leadGenOffers=$leadGenOffers, bountyOffers=$bountyOffers)"
}
