package unnamed

import androidx.room.RoomDatabase

/**
 * A DAO of FenvetixDatabase (its flowDelegate(); the generated database builds it over itself),
 * holding the [database] its queries run on.
 */
class FlowDelegate(@JvmField val database: RoomDatabase)
