package unnamed

import androidx.room.RoomDatabase

/**
 * The events DAO of FenvetixDatabase (its eventDao(); the generated database builds it over
 * itself), holding the [database] its queries run on.
 */
class EventDao(@JvmField val database: RoomDatabase)
