package unnamed

import androidx.room.RoomDatabase

/**
 * The calendar events' key DAO of FenvetixDatabase (its keyDao; the generated database builds it
 * over itself). EventLoader runs its day query on [database].
 */
class EventSource3(@JvmField val database: RoomDatabase)
