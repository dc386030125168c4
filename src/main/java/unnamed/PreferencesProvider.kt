package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.fenvetix.pregbaby.persistence.SecuredSharedPreferences

/**
 * The cookie store's encrypted preferences file, opened on first use (the store reads it off the
 * main thread). A value that can no longer be decrypted reads as absent.
 */
class PreferencesProvider(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    val lazyPreferences: Lazy<SharedPreferences> = lazy {
        SecuredSharedPreferences.getSharedInstance(appContext, null, PREFERENCES_NAME)
    }

    val prefs: SharedPreferences
        get() = lazyPreferences.value

    companion object {
        const val PREFERENCES_NAME = "com.fenvetix.pregbaby.cookies"
    }
}
