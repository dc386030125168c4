package unnamed

/**
 * DAO of the ChecklistTask table (a checklist's tasks), as the database hands it out
 * (daoQueryHolderG()): the table's insert (EntityInsertAdapters kind 5) and update
 * (EntityUpdateAdapter kind 5) statements. No caller runs a query of it yet.
 */
class DaoQueryHolderG(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(5)
    @JvmField val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(5)
}
