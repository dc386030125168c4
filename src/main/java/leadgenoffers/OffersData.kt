package leadgenoffers

import com.fenvetix.pregbaby.api.model.offer.Offer

/** A page of the offers screen: the offers to show, in order, and the disclaimer shown with them. */
data class OffersData(
    val data: List<Offer>,
    val disclaimer: String,
)
