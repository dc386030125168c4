package unnamed

import androidx.room.RoomDatabase

/**
 * The DAO that the app database lists as repository() (FenvetixDatabase_Impl builds it over the
 * database); no caller queries through it, so it holds only its database.
 */
class Repository(@JvmField val database: RoomDatabase)
