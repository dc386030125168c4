package unnamed

/**
 * DAO of the Contractions table (the contraction timer's stored contractions).
 */
class ContractionDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(10)

    /** Stores one contraction; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(contraction: Contraction): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(18, this, contraction)) as Long
}
