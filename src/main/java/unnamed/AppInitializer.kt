package unnamed

import android.app.Application

/**
 * A part of the app (an analytics tracker, a settings holder, ...) that is set up once when the
 * application starts.
 */
interface AppInitializer {
    fun initialize(application: Application)
}
