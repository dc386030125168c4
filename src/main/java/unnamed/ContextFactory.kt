package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import kotlin.Lazy

/**
 * These extensions are object members, so callers need ContextExtensions in scope, e.g. with(ContextExtensions).
 */
internal object ContextExtensions {
    // File backing the preferences DataStore called [name] ("<name>.preferences_pb").
    fun Context.preferencesFile(name: String): File = preferencesDataStoreFile(name)

    /**
     * MODE_PRIVATE limits the file to this app; each name maps to one instance per process.
     */
    fun Context.sharedPrefs(sharedPrefsName: String): SharedPreferences = getSharedPreferences(
        sharedPrefsName,
        Context.MODE_PRIVATE
    )

    // Prefers the owner's own factory and falls back to the fragment's default one.
    fun Fragment.viewModelFactory(owner: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory
}
