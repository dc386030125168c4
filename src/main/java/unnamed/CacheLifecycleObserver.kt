/*
 * Ties a ScreenScopedCache to a lifecycle: create records the current screen name, start clears
 * items and notifies listeners only when that name has changed since, and destroy empties both
 * listeners and entries.
 */
package unnamed

class CacheLifecycleObserver(@JvmField val holder: ScreenScopedCache) : LifecycleCallbacks {

    override fun onCreate(owner: LifecycleHolder) {
        holder.screenState.screenName = SnowplowManager.currentScreen.name
    }

    override fun onDestroy(owner: LifecycleHolder) {
        val cache = holder
        cache.listeners.clear()
        cache.entries.clear()
    }

    override fun onStart(owner: LifecycleHolder) {
        val screen = SnowplowManager.currentScreen.name
        val cache = holder
        val state = cache.screenState
        if (screen != state.screenName) {
            state.screenName = screen
            state.items.clear()
            for (listener in cache.listeners) {
                listener.onScreenChanged(cache)
            }
        }
    }
}
