package unnamed

/**
 * DAO of the Appointments table (a calendar event's appointment type and note, keyed by the event's
 * uid), as the database hub (reminderScheduler(), DaoProvider kind 6) hands it out: the table's
 * insert (EntityInsertAdapters kind 0) and update (EntityUpdateAdapter kind 0) statements, which
 * DispatchFunction4 runs on a connection.
 */
class ReminderScheduler(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(0)
    @JvmField val deleteOrUpdateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(0)
}
