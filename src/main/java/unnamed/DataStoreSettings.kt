/*
 * Stores typed settings values in a Preferences DataStore and reads them back synchronously. Each
 * read or write turns the entry's key into a name with nameOf, builds a typed Preferences key from
 * that name, and goes through current() or put(), both of which block the caller. The companion
 * keeps one DataStore per file name, and every instance with that name shares it. Each change
 * listener is a flow launched on the companion's scope and owns one job until removeEnum cancels
 * it.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * The values of one preference scope, kept in the app's DataStore file [fileName]. Reads wait for the
 * store's current data and writes for the edit to be saved, so a value reads back as soon as it is
 * written. A null string or set removes the key, so that the entry reads its default again.
 */
class DataStoreSettings(context: Context, val fileName: String) : SettingsWriter {

    /**
     * The application context is used when there is one, so the shared store keeps it rather than
     * the caller's context.
     */
    val dataStore: DataStore<Preferences> = storeFor(context.applicationContext ?: context, fileName)

    /**
     * Each registered listener, mapped to the collecting job it owns. writeEnum and removeEnum
     * both lock this map before using it.
     */
    private val listeners = LinkedHashMap<StoredValueListener, Job>()

    /**
     * The key goes through block when one is given, otherwise through StoredValue.sameKey, and
     * then through toString. Reads, writes and listeners of one entry must pass the same block, or
     * they work on different names.
     */
    private fun nameOf(entry: StoredValue<*>, block: Function1<*, *>?): String =
        (block as Function1<Any?, Any?>? ?: StoredValue.sameKey).invoke(entry.key).toString()

    /**
     * Blocks the calling thread until the store emits its current snapshot.
     */
    private fun current(): Preferences = runBlocking { dataStore.data.first() }

    private fun <T> put(key: Preferences.Key<T>, value: T?) {
        runBlocking {
            // Blocks until the edit is saved.
            dataStore.edit { prefs -> if (value == null) prefs.remove(key) else prefs[key] = value }
        }
    }

    override fun readBoolean(property: ValueProperty, block: Function1<*, *>?): Boolean =
        current()[booleanPreferencesKey(nameOf(property, block))] ?: property.default as Boolean

    override fun writeBoolean(property: ValueProperty, block: Function1<*, *>?, value: Boolean) =
        put(booleanPreferencesKey(nameOf(property, block)), value)

    /**
     * The default may be any Number: a default of 5L reads back as 5.
     */
    override fun readInt(property: LazyPropertyDelegate, block: Function1<*, *>?): Int =
        current()[intPreferencesKey(nameOf(property, block))] ?: (property.default as Number).toInt()

    override fun writeInt(property: LazyPropertyDelegate, block: Function1<*, *>?, value: Int) =
        put(intPreferencesKey(nameOf(property, block)), value)

    override fun readLong(property: ValueProperty, block: Function1<*, *>?): Long =
        current()[longPreferencesKey(nameOf(property, block))] ?: (property.default as Number).toLong()

    override fun writeLong(property: ValueProperty, block: Function1<*, *>?, value: Long) =
        put(longPreferencesKey(nameOf(property, block)), value)

    override fun readStringValue(property: LazyPropertyDelegate, block: Function1<*, *>?): String? =
        current()[stringPreferencesKey(nameOf(property, block))] ?: property.default as String?

    override fun writeString(property: LazyPropertyDelegate, block: Function1<*, *>?, value: String?) =
        put(stringPreferencesKey(nameOf(property, block)), value)

    override fun readString(property: StoredValue<*>, block: Function1<*, *>?): String? =
        current()[stringPreferencesKey(nameOf(property, block))] ?: property.default as String?

    override fun writeStringTo(property: StoredValue<*>, block: Function1<*, *>?, value: String?) =
        put(stringPreferencesKey(nameOf(property, block)), value)

    /**
     * Returns the stored set, or else the default, copied into a new mutable set so that changes
     * to the result do not touch the stored set. It is null when neither exists.
     */
    override fun readSet(property: LazyPropertyDelegate, block: Function1<*, *>?): MutableSet<Any?>? =
        (current()[stringSetPreferencesKey(nameOf(property, block))] ?: property.default as Set<*>?)
            ?.toMutableSet<Any?>()

    override fun writeSet(property: LazyPropertyDelegate, block: Function1<*, *>?, value: MutableSet<Any?>?) =
        put(stringSetPreferencesKey(nameOf(property, block)), value?.mapTo(LinkedHashSet()) { it.toString() })

    /** Tells [element] each time the value under [property]'s key changes; once per listener. */
    override fun writeEnum(property: StoredValue<*>, block: Function1<*, *>?, element: StoredValueListener) {
        val name = nameOf(property, block)
        synchronized(listeners) {
            if (listeners.containsKey(element)) return
            // distinctUntilChanged ignores edits that leave this name's value as it was. drop(1)
            // skips the value current at registration. So onChanged fires only on later changes,
            // including removal of the key, where the value becomes null.
            listeners[element] = dataStore.data.map { prefs -> prefs.asMap().entries.firstOrNull { it.key.name == name }?.value }
                .distinctUntilChanged()
                .drop(1)
                .onEach { element.onChanged() }
                .launchIn(scope)
        }
    }

    override fun removeEnum(property: StoredValue<*>, element: StoredValueListener) {
        // The job is cancelled after the lock is released; removing a listener that was never
        // registered does nothing.
        synchronized(listeners) { listeners.remove(element) }?.cancel()
    }

    override fun clearAll() {
        // Removes every key in this file, so all entries read their defaults again; listeners
        // whose value was set see a change.
        runBlocking { dataStore.edit { it.clear() } }
    }

    companion object {
        /**
         * Shared by every store and listener; with the SupervisorJob, one failing listener does
         * not cancel the others or the stores.
         */
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /** DataStore allows one instance per file in a process. */
        private val stores = HashMap<String, DataStore<Preferences>>()

        fun storeFor(context: Context, fileName: String): DataStore<Preferences> = synchronized(stores) {
            // The first caller's context creates the store for a file name; later callers with
            // that name get the same store, whatever context they pass.
            stores.getOrPut(fileName) {
                PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile(fileName) }
            }
        }
    }
}
