/*
 * List item showing up to three latest growth records, any of them possibly null.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class GrowthTrackerLatestRecordsItem(
    val firstRecord: RecordWithAdditionalData?,
    val secondRecord: RecordWithAdditionalData?,
    val thirdRecord: RecordWithAdditionalData?,
) : ListItem5(null) {
    /**
     * The layout id also serves as the view type.
     */
    override val viewType = R.layout.view_holder_growth_tracker_latest_records

    /**
     * Every item of this type returns the same payload.
     */
    override val payload: Any? = R.layout.view_holder_growth_tracker_latest_records

    /**
     * Items match only when all three records are equal, so two all-null items match.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is GrowthTrackerLatestRecordsItem &&
            firstRecord == other.firstRecord &&
            secondRecord == other.secondRecord &&
            thirdRecord == other.thirdRecord
}
