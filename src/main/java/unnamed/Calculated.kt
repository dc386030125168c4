/*
 * Parcelable state pairing a Long due date with a PeriodRecord.
 */
package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
data class Calculated(
    val dueDate: Long,
    val method: PeriodRecord,
) : StateParcelable
