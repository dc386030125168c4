/*
 * Loads one timelapse file row by snapshot id and copies it into a TimelapseFile, or returns null
 * when no row matches.
 */
package unnamed

class SnapshotFetcher(val source: Repository) {

    suspend fun fetchSnapshot(id: Long): TimelapseFile? {
        return source.db.awaitAll(true, true) { db ->
            db.timelapseFileQueries.fetchOneBySnapshotId(id)
        }?.run {
            // this.id is the row's own id, not the snapshot id parameter.
            TimelapseFile(
                id = this.id,
                uuid = uuid,
                userId = userId,
                childId = childId,
                title = title,
                localFileName = localFileName,
                includeAudio = includeAudio,
                includeDescription = includeDescription,
                dateCreated = dateCreated
            )
        }
    }
}
