/*
 * List item for the consents card of a lead-gen offer, keyed by the offer and consent ids.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LeadgenConsentsCard(
    val offerInfo: LeadGenOffer,
    val consentInfo: Consent,
    list: MutableList<Any?>
) : ListItem5(list) {

    /**
     * Stable item id. For example, offer id 7 and consent id 3 give "7: 3".
     */
    val key:String = "${offerInfo.id}: ${consentInfo.id}"
    /**
     * Compares the whole offer and consent objects, not only their ids.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return other is LeadgenConsentsCard && this.offerInfo == other.offerInfo && this.consentInfo == other.consentInfo
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_leadgen_offer_card_consents
    }

    override val itemId: Any get() {
        return  key
    }

}
