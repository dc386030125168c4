/*
 * Immutable record of one calendar event: its kind and subtype, target, creation and modification
 * times, sync status, owning user and optional child.
 */
package unnamed

data class CalendarEventEntity(
    val id: Long,
    val eventId: String,
    val eventType: CalendarKind,
    val eventSubType: EventType,
    val targetDate: Long,
    val dateCreated: Long,
    val dateModified: Long,
    val syncStatus: SyncStatus,
    val childId: String?,
    val userId: String
)
