package unnamed

import androidx.room.RoomDatabase

/**
 * The database's session DAO (its sessionDatabase()), as DaoProvider hands it out (kind 2) and as
 * SessionStatsRepository runs its reads on it: [roomDatabase] is the database they run in.
 */
class SessionDatabase(@JvmField val roomDatabase: RoomDatabase)
