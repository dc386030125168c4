package unnamed

import androidx.room.RoomDatabase

/**
 * DAO of the UserAdditionalInfo table (a user's key/value entries: `Id`, `UserDbId`, `Key`, `Value`),
 * as the profile's story history repository takes it beside the user loader and the child DAOs
 * (DaoInitializer kind 11). No caller uses a query of it yet, so it holds only its database.
 */
class EntryDao(@JvmField val database: RoomDatabase)
