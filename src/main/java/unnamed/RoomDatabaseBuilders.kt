package unnamed

import android.content.Context

/**
 * Room's databaseBuilder name checks: library code that R8 had merged into AppHelpers2 (the app builds its databases with androidx Room). No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object RoomDatabaseBuilders {
    fun buildRoomDatabase(context: Context, klass: Class<*>, str2: String): DatabaseBuilder? {
        // An empty name is rejected. ":memory:" is SQLite's special in-memory name, so it is
        // rejected as a file name too. Both paths return null after Logger4.fail.
        if (str2.isEmpty()) {
            Logger4.fail("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            return null
        } else if (str2 == ":memory:") {
            Logger4.fail("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            return null
        } else {
            return DatabaseBuilder(context, klass, str2)
        }
    }
}
