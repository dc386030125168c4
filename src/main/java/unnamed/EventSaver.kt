package unnamed

import androidx.room.RoomDatabase

/**
 * The events' cross-reference DAO of FenvetixDatabase (its xrefDao; the generated database builds
 * it over itself), holding the [database] its writes run on.
 */
class EventSaver(@JvmField val database: RoomDatabase)
