package unnamed

import androidx.room.util.performSuspending

/**
 * Turns stored notification rows into UserStageNotification values.
 */
internal class ItemListLoader(private val source: ItemSource) {

    /**
     * Reads all notifications of the app from database
     * @return List of UserStageNotification
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadItems(): List<UserStageNotification> {
        // Get User notification list from roomDB
        val res = performSuspending(source.database, true, false, DaoQueryFunction(21)) as Iterable<UserStageNotificationEntity>

        // Row order is kept, and an empty table yields an empty list.
        return res.map { dbData ->
            UserStageNotification(
                _id = dbData.id,
                notificationId = dbData.notificationId,
                stageMappingId = dbData.stageMappingId,
                notificationTitle = dbData.title,
                notificationTeaser = dbData.teaser,
                targetUrl = dbData.targetUrl
            )
        }
    }
}
