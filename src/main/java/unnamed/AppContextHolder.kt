package unnamed

import android.content.Context

/**
 * The application context for the ad SDK's service factories, read from the app's dependency
 * graph, which the application sets up at start.
 */
object AppContextHolder {

    @JvmStatic
    fun context(): Context = AppComponentHolder.appComponent.applicationHolder.value as Context
}
