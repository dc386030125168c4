package unnamed

/**
 * How a [SyncStatus] is stored in the database's SyncStatus columns: by its name (the same key as
 * ErrorReporter.statusKey; CalendarKindConverter does the same for the calendar kind).
 */
object SyncStatusConverter {

    @JvmStatic
    fun fromSyncStatus(status: SyncStatus): String = status.name
}
