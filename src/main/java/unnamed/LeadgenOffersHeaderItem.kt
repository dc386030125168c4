/*
 * A list row for the lead-gen offers header, holding a title and an optional subtitle.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LeadgenOffersHeaderItem(
    val title: String,
    val subtitle: String?
) : ListItem5(null) {

    val layoutKey: Int? = R.layout.view_holder_leadgen_offers_header

    /**
     * Every instance returns the same layout id, so only isSameContent, comparing both texts,
     * tells two headers apart.
     */
    override val itemId: Any? get() = layoutKey

    override val layoutRes: Int get() = R.layout.view_holder_leadgen_offers_header

    override fun isSameContent(other: ListItem5): Boolean {
        return other is LeadgenOffersHeaderItem &&
                title == other.title &&
                subtitle == other.subtitle
    }
}
