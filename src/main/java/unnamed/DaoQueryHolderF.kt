package unnamed

/**
 * DAO of the StoryHistoryDiscover table (the discover tab's story history), as the database hands
 * it out (daoQueryHolderF()): the table's insert (EntityInsertAdapters kind 28) and update
 * (EntityUpdateAdapter kind 14) statements. No caller runs a query of it yet.
 */
class DaoQueryHolderF(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(28)
    @JvmField val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(14)
}
