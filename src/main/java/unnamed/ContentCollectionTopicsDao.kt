package unnamed

/**
 * DAO of the ContentCollectionSelectedTopics table: the content collection topics a user picked
 * for a child.
 */
class ContentCollectionTopicsDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(9)

    /** Stores one selected topic; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(topic: ContentCollectionTopicsEntity): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(17, this, topic)) as Long
}
