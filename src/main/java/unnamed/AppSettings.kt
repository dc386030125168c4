package unnamed

import androidx.room.RoomDatabase

/**
 * The app's Room database base: the name the database and its DAOs use for
 * androidx.room.RoomDatabase.
 */
typealias AppSettings = RoomDatabase
