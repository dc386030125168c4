package unnamed

import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import kotlin.coroutines.Continuation

/**
 * The background part of [AppRepository.logout], run by CoroutineLauncher.launch in the
 * repository's scope: it clears what the login stored (the cookies, the user's rows in the
 * database, the preferences of User scope) and marks the user as logged out, then hands
 * [onLoaded] to the main thread. The continuation and arity are those of the launch call.
 */
class LogoutBlock(
    val repository: AppRepository,
    val onLoaded: (() -> Unit)?,
    val continuation: Continuation<Any?>?,
    val arity: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val cookies = repository.cookieStore.cookieStore
        cookies.cache.clear()
        cookies.preferences.prefs.edit { clear() }
        repository.network.session.profileDao().database.clearAllTables()
        val prefs = repository.session as AppPreferencesImpl
        prefs.store.clear(StorageScope.User)
        prefs.germanyUserLoggedOut.set(true)
        onLoaded?.let { Handler(Looper.getMainLooper()).post(it) }
        return Unit
    }
}
