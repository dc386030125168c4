package unnamed

import androidx.room.RoomDatabase

/**
 * The database's sync storage DAO (syncStorage()), as the database hands it out. No caller uses a
 * query of it yet, so it holds only its database.
 */
class SyncStorage(@JvmField val database: RoomDatabase)
