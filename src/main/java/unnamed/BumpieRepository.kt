package unnamed

/**
 * The bumpie photos of the bumpies screen, kept in the MediaFiles table through its DAO (the same
 * table the media sync reads through [Repository2]).
 */
class BumpieRepository(val dao: MediaFileDao) {

    /** Saves the bumpie, inserting it or replacing the row of the same id. */
    suspend fun save(bumpie: Bumpie2): Int = dao.upsert(listOf(bumpie))

    /** Removes the bumpie's row. */
    suspend fun delete(bumpie: Bumpie2): Int = dao.delete(listOf(bumpie))
}
