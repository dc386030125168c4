package unnamed

import androidx.room.RoomDatabase

/**
 * Reads the stored stage notifications (the UserStageNotification table) of [database].
 */
internal class ItemListLoader(private val database: RoomDatabase) {

    /**
     * Reads all notifications of the app from database
     * @return List of UserStageNotification, in row order; an empty table yields an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadItems(): List<UserStageNotification> =
        // Get User notification list from roomDB
        RoomSqlConnection.perform(database, true, false, DaoQueryFunction(21)) as List<UserStageNotification>
}
