package unnamed

/**
 * DAO of the ChecklistTask table (a checklist's tasks), as the database hands it out
 * (daoQueryHolderG()): the table's insert (EntityInsertAdapters kind 5) and update
 * (EntityUpdateAdapter kind 5) statements. SyncRepository updates a task
 * through it (the home checklist card's ticks).
 */
class DaoQueryHolderG(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(5)
    @JvmField val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(5)

    /** Writes [task] over its row (by id), in one transaction; the count of rows changed. */
    suspend fun update(task: ChecklistTaskEntity): Int =
        AppUtils2.runInTransaction(database, false, true) { updateAdapter.handle(it as SqlConnection, task) } as Int
}
