/*
 * A list item for a lead-gen offer card with a data-sharing flag. It is keyed by the offer's id
 * and counts as unchanged only when the other item is the same type with an equal offer and flag.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class DataSharingOfferItem(
    val offer: LeadGenOffer,
    val dataSharing: Boolean,
    items: List<Any>
) : ListItem2(items) {

    override fun isSameContent(other: ListItem2): Boolean {
        return if (other is DataSharingOfferItem) {
            this.offer == other.offer && this.dataSharing == other.dataSharing
        } else {
            false
        }
    }

    override val itemId: Long? = offer.id

    override val layoutRes: Int
        get() = R.layout.view_holder_leadgen_offer_card_data_sharing

}
