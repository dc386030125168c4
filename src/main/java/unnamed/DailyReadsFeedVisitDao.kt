package unnamed

/**
 * DAO of the DailyReadsFeedVisits table: the days a stored daily reads feed was visited.
 */
class DailyReadsFeedVisitDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(13)

    /** Stores one visit; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(visit: DailyReadsFeedVisitEntity): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(22, this, visit)) as Long
}
