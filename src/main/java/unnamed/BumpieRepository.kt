package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The bumpie photos of the bumpies screen, kept in the MediaFiles table through its DAO (the same
 * table the media sync reads through [Repository2]).
 */
class BumpieRepository(val dao: MediaFileDao, val timelapseDao: DaoQueryHolderD) {

    /** The child's bumpies, re-read on each change of the MediaFiles table. */
    fun watchBumpies(userId: String, childId: Long): Flow<List<Bumpie2>> = dao.watchBumpies(userId, childId)

    /** The child's timelapses, re-read on each change of the TimelapseFiles table. */
    fun watchTimelapses(userId: String, childId: Long): Flow<List<TimelapseFile>> = timelapseDao.watchTimelapses(userId, childId)

    /** Saves the bumpie, inserting it or replacing the row of the same id. */
    suspend fun save(bumpie: Bumpie2): Int = dao.upsert(listOf(bumpie))

    /** Removes the bumpie's row. */
    suspend fun delete(bumpie: Bumpie2): Int = dao.delete(listOf(bumpie))
}
