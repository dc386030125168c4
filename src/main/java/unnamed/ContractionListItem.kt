/*
 * List row for one contraction, shown with the contraction before it and its selection state.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ContractionListItem(
    @JvmField val contraction: Contraction,
    @JvmField val previousContraction: Contraction?,
    @JvmField val selected: Boolean
) : ListItem5(null) {
    override val itemId = contraction.id

    override val layoutRes = R.layout.view_holder_contraction_item

    /**
     * Two rows have the same content only when contraction, previous contraction and selection all
     * compare equal.
     */
    override fun isSameContent(other: ListItem5) = (other is ContractionListItem)
            && contraction == other.contraction
            && previousContraction == other.previousContraction
            && selected == other.selected
}
