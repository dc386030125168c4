/*
 * Reports whether a shared preferences file holds any of a set of keys, but only after a
 * suspending check on the given key passes. The preferences file is opened lazily, and the key set
 * is copied once when the object is built.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PrefsFlagChecker(
    val context: Context,
    val prefsName: String,
    flagDisputes: Set<String>,
    val childNotificationSettings: suspend (Any?) -> Boolean,
    val reducer: ActionReducer
) {
    /**
     * Opened on first access only, in private mode.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    // null means every stored key counts
    val flagDisputes: Set<String>? =
        if (flagDisputes === PrefsKeys.ALL_KEYS) null else flagDisputes.toMutableSet()

    suspend fun hasStoredValue(key: Any?): Boolean {
        // note: short circuit here
        if (!childNotificationSettings(key)) return false

        val prefs = prefs
        val flagDisputes = flagDisputes
        // The identity test against PrefsKeys.ALL_KEYS decides this branch, so an equal but
        // distinct set still filters by its keys.
        return if (flagDisputes == null) {
            // Any stored entry counts here; an empty file gives false.
            prefs.all.isNotEmpty()
        } else {
            flagDisputes.any { prefs.contains(it) }
        }
    }
}
