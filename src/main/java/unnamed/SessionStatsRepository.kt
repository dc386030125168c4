package unnamed

/**
 * DaoProvider's diaryDao: an R8 twin of the media-file repository (Repository2) over the MediaFiles
 * table's DAO, keyed by the user's global auth id ([workId]).
 */
class SessionStatsRepository(
    private val dao: MediaFileDao
) {
    /**
     * Maps each record's UUID to its row id for one user.
     */
    suspend fun getSessionLengths(workId: String): Map<String, Long> {
        val sessionTuples = dao.getIdsByUuid(workId)
        // If UUIDs repeat, associate keeps the last tuple's id.
        return sessionTuples.associate {
            it.uuid to it.localId
        }
    }

    /** The user's rows whose image still has to be brought onto the device, as bumpies and memories. */
    suspend fun getEvents(workId: String) =
        dao.getPendingDownloads(workId).map { it.toBranchEvent() }

    /** The user's records that are not synced yet. */
    suspend fun getBranchEvents(workId: String) =
        dao.getUnsynced(workId).map { it.toBranchEvent() }

    /**
     * Timers use the same toBranchEvent conversion as branch events: the user's records whose
     * image has not been uploaded yet.
     */
    suspend fun getTimers(workId: String) =
        dao.getWithoutRemoteImage(workId).map { it.toBranchEvent() }
}
