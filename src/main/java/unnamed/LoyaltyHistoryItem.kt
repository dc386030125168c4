/*
 * List row for one loyalty history entry. Two rows count as the same only when the entry and both
 * flags match.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyHistoryItem(
    val entry : LoyaltyEntry,
    val floating : Boolean,
    val isSpendEntry : Boolean
) : ListItem5(null) {

    // Layout id followed by the entry's fields
    val key = "2131624818:${entry.date}:${entry.description}:${entry.type.name}:${entry.points}"

    /**
     * Entries with equal date, description, type and points share this id.
     */
    override val itemId get() = key

    override val layoutRes: Int get() = R.layout.view_holder_loyalty_point_history_entry_row

    override fun isSameItem(other: ListItem5) = other is LoyaltyHistoryItem && other.entry == entry && other.floating == floating && other.isSpendEntry == isSpendEntry
}
