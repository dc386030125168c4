package unnamed

/**
 * The media-file repository: the user's bumpie and memory photos over the MediaFiles table's DAO
 * (DaoProvider.mediafileRepository(), the graph's repositoryProvider). The media sync reads its
 * records through it and writes through [dao]; the memories and home screens' view models hold it.
 */
class Repository2(val dao: MediaFileDao) {

    /** The row id of each of the user's records, keyed by the record's UUID. */
    suspend fun getIdsByUuid(userId: String): Map<String, Long> =
        dao.getIdsByUuid(userId).associate { it.uuid to it.localId }

    /** The user's records that are not synced yet, as bumpies and memories. */
    suspend fun getMedia(userId: String): List<MediaFile> =
        dao.getUnsynced(userId).map { it.toBranchEvent() }

    /** The user's rows whose image still has to be brought onto the device. */
    suspend fun getPendingDownloads(userId: String): List<BranchEventRow> =
        dao.getPendingDownloads(userId)

    /** The user's records whose image has not been uploaded yet, as bumpies and memories. */
    suspend fun getMediaToUpload(userId: String): List<MediaFile> =
        dao.getWithoutRemoteImage(userId).map { it.toBranchEvent() }
}
