/*
 * Holds one calendar event row with its owner, optional child, double timestamps and optional
 * payload.
 */
package unnamed

data class CalendarDataEvent (
    val userUid: String,
    val childId: String?,
    val eventUid: String,
    val eventSubType: String,
    val targetDate: Double?,
    val createDate: Double,
    val updateDate: Double,
    val deleteDate: Double?,
    val payload: String?
): DataModel
