package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One row of the growth tracker's records list: the measurements of one day, the row's position in
 * the list and whether the row is selected in action mode. A tap or long tap hands the record on.
 */
class GrowthTrackerRecordsItem(
    val record: GrowthTrackerRecord,
    val position: Int,
    val isSelected: Boolean,
) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_growth_tracker_records_item

    /** Rows are keyed by the record id, so a row keeps its identity while it is (de)selected. */
    override val itemId: Any? get() = record.id

    override val payload: Any? get() = record

    override fun isSameContent(other: ListItem5): Boolean =
        other is GrowthTrackerRecordsItem && record == other.record && position == other.position &&
            isSelected == other.isSelected
}
