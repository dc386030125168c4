package unnamed

class SessionStatsRepository(
    private val database: SessionDatabase
) {
    /**
     * Maps each session's start event to its start time for one work id.
     */
    suspend fun getSessionLengths(workId: String): Map<String, Long> {
        val sessionTuples = AppUtils2.runInTransaction(database.roomDatabase, true, true) {
            database.sessionLocationDao().getSessionLengths(workId)
        }
        // If start events repeat, associate keeps the last tuple's time.
        return sessionTuples.associate {
            it.sessionOneStartEvent to it.sessionOneStartTime
        }
    }

    suspend fun getEvents(workId: String) =
        AppUtils2.runInTransaction(database.roomDatabase, true, true) {
            database.imageItemDao().getTrackEvents(workId)
        }.map {
            MediaFile(it.id, it.workId, it.uri, it.name, it.mimeType, it.size, it.createdAt)
        }

    suspend fun getBranchEvents(workId: String) =
        AppUtils2.runInTransaction(database.roomDatabase, true, true) {
            database.childTrackerDao()
                .getBranchEvents(workId)
        }.map { it.toBranchEvent() }

    /**
     * Timers use the same toBranchEvent conversion as branch events.
     */
    suspend fun getTimers(workId: String) =
        AppUtils2.runInTransaction(database.roomDatabase, true, true) {
            database.childTrackerDao()
                .getTimers(workId)
        }.map { it.toBranchEvent() }
}
