package unnamed

import android.content.Context
import androidx.room.Room
import com.fenvetix.database.FenvetixDatabase

/**
 * The database module of the app graph (AppComponent): it opens the app's Room database once per
 * process (FenvetixDatabase.instance, from the application context) and hands out the DAO hub over
 * it. It keeps no state of its own; PregBabyApplication passes one instance.
 */
class AlphabetFactory {

    fun provideDaoProvider(context: Context): DaoProvider {
        val database = FenvetixDatabase.instance ?: synchronized(FenvetixDatabase::class.java) {
            FenvetixDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext, FenvetixDatabase::class.java, "FenveTixDatabase"
            ).build().also { FenvetixDatabase.instance = it }
        }
        return DaoProvider(database)
    }
}
