package unnamed

import android.content.Context

/**
 * The app's preference store: one DataStore file a scope, and the entries made in it. A key is
 * registered once a scope; making a second entry with the same key fails.
 */
class PreferenceStorage(context: Context) {

    private val settings: Map<StorageScope, SettingsWriter> =
        StorageScope.entries.associateWith { DataStoreSettings(context, "preferences_" + it.name.lowercase()) }

    private val keysByScope = LinkedHashMap<StorageScope, MutableSet<String>>()

    /** The values of [scope]. */
    fun forScope(scope: StorageScope): SettingsWriter = settings.getValue(scope)

    @Synchronized
    fun registerUniqueKey(scope: StorageScope, key: String) {
        if (!keysByScope.getOrPut(scope) { LinkedHashSet() }.add(key)) {
            Failures.fail("Non-unique key: ", key, ", scope: ", scope)
        }
    }

    private fun defaultOf(value: Any?, supplier: Function0<*>?): Function0<*> = supplier ?: { value }

    /** A string that reads null while nothing is stored. */
    fun createCounterEntry(scope: StorageScope, key: String): StoredValue<String?> {
        registerUniqueKey(scope, key)
        return LazyPropertyDelegate(key, forScope(scope)) as StoredValue<String?>
    }

    fun booleanPreference(scope: StorageScope, key: String, defaultValue: Boolean, defaultSupplier: Function0<*>?): StoredValue<Boolean> {
        registerUniqueKey(scope, key)
        return ValueProperty(key, defaultOf(defaultValue, defaultSupplier), forScope(scope), 0) as StoredValue<Boolean>
    }

    fun longPreference(scope: StorageScope, key: String, defaultValue: Long, defaultSupplier: Function0<*>?): StoredValue<Long> {
        registerUniqueKey(scope, key)
        return ValueProperty(key, defaultOf(defaultValue, defaultSupplier), forScope(scope), 1) as StoredValue<Long>
    }

    fun intPreference(scope: StorageScope, key: String, defaultValue: Int, defaultSupplier: Function0<*>?): StoredValue<Int> {
        registerUniqueKey(scope, key)
        return LazyPropertyDelegate(key, defaultOf(defaultValue, defaultSupplier), forScope(scope), 0) as StoredValue<Int>
    }

    fun stringPreference(scope: StorageScope, key: String, defaultValue: String, defaultSupplier: Function0<*>?): StoredValue<String> {
        registerUniqueKey(scope, key)
        return LazyPropertyDelegate(key, defaultOf(defaultValue, defaultSupplier), forScope(scope), 2) as StoredValue<String>
    }

    /** A set of strings, empty while nothing is stored. */
    fun stringSetEntry(scope: StorageScope, key: String): StoredValue<Set<String>> {
        registerUniqueKey(scope, key)
        return LazyPropertyDelegate(key, { emptySet<String>() }, forScope(scope), 1) as StoredValue<Set<String>>
    }

    /** An enum kept as toPreference's string and read back by fromPreference. */
    fun enumPreference(
        scope: StorageScope, key: String, defaultValue: Enum<*>, defaultSupplier: Function0<*>?,
        fromPreference: Function1<*, *>, toPreference: Function1<*, *>,
    ): StoredValue<*> {
        registerUniqueKey(scope, key)
        return BabyNamesFilterDelegate(key, defaultOf(defaultValue, defaultSupplier), forScope(scope), fromPreference, toPreference, 0)
    }

    /** An object kept as toPreference's string and read back by fromPreference. */
    fun objectEntry(scope: StorageScope, key: String, defaultValue: Any?, fromPreference: Function1<*, *>, toPreference: Function1<*, *>): StoredValue<*> {
        registerUniqueKey(scope, key)
        return BabyNamesFilterDelegate(key, defaultOf(defaultValue, null), forScope(scope), fromPreference, toPreference, 2)
    }

    /** Like [objectEntry], but reads null while nothing is stored. */
    fun customPreference(scope: StorageScope, key: String, fromPreference: Function1<*, *>, toPreference: Function1<*, *>): StoredValue<*> {
        registerUniqueKey(scope, key)
        return BabyNamesFilterDelegate(key, defaultOf(null, null), forScope(scope), fromPreference, toPreference, 3)
    }

    /** Drops every value of [scope]; its keys stay registered. */
    fun clear(scope: StorageScope) = forScope(scope).clearAll()
}
