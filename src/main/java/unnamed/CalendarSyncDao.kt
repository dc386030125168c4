package unnamed

/**
 * DAO of the CalendarSyncHistoryTable: when each user's calendar was last pulled from the server.
 */
class CalendarSyncDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(3)

    /** Stores (or replaces) the user's sync time; returns the row id. */
    suspend fun insert(entity: CalendarSyncHistoryEntity): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(13, this, entity)) as Long
}
