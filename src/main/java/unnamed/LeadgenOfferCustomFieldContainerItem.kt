/*
 * A list item for one offer in a lead-gen group: its stable id joins the group and offer ids, and
 * its content check also compares the expanded flag.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class LeadgenOfferCustomFieldContainerItem(
    val groupKey: LeadGenOffer,
    val offer: OfferInfo,
    val expanded: Boolean,
    items: List<*>
) : ListItemBuilderAdapter2(items) {

    /**
     * For example group id g1 and offer id o2 give g1:o2, so the same offer under two groups gets
     * two ids.
     */
    private val stableId = "${groupKey.id}:${offer.id}"

    override fun getLayoutResource(): Int {
        return R.layout.view_holder_leadgen_offer_custom_field_container_card
    }

    override fun getStableId(): Any {
        return stableId
    }

    override fun isContentSame(item: ListItemBuilderAdapter2): Boolean {
        return item is LeadgenOfferCustomFieldContainerItem
                && item.groupKey == groupKey
                && item.offer == offer
                && item.expanded == expanded
    }
}
