package unnamed

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One preference entry of the app: a value kept under [key] by its scope's store ([owner]), read
 * as the default while nothing is stored. The typed kinds (ValueProperty: boolean and long,
 * LazyPropertyDelegate: int, set and string, BabyNamesFilterDelegate: enum and object) say how the
 * value is read and written. Entries that hold one value per child, widget or date take a key
 * argument: a function from the entry's key to the stored key ({ it + childId }), a function giving
 * a suffix ({ childId }), or the suffix itself.
 */
abstract class StoredValue<T> {

    /** The entry's key in its scope. */
    abstract val key: String

    /** The scope's store that keeps the value. */
    abstract val owner: SettingsWriter

    /** Gives the value read while nothing is stored. */
    abstract val defaultValue: Function0<*>

    /** Reads the value kept under the key that [keyOf] makes from [key]. */
    abstract fun evaluate(keyOf: Function1<Any?, Any?>): Any?

    /** Writes [value] under the key that [keyOf] makes from [key]. */
    abstract fun dispatchSet(keyOf: Function1<Any?, Any?>, value: Any?)

    @Suppress("UNCHECKED_CAST")
    val default: T
        get() = defaultValue.invoke() as T

    @Suppress("UNCHECKED_CAST")
    private fun keyFunction(suffix: Any?): Function1<Any?, Any?> = when (suffix) {
        null -> sameKey
        is Function1<*, *> -> suffix as Function1<Any?, Any?>
        is Function0<*> -> { name -> name.toString() + suffix.invoke() }
        else -> { name -> name.toString() + suffix }
    }

    /** The current value, for [suffix] where the entry keeps one value per child, widget or date. */
    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun get(suffix: Any? = null): T = evaluate(keyFunction(suffix)) as T

    fun blockingGet(): T = get()

    fun currentValue(): T = get()

    fun value(): T = get()

    val value: T
        get() = get()

    fun read(): T = get()

    fun getBlocking(): T = get()

    fun current(): T = get()

    fun readPref(): T = get()

    fun requireValue(): T = get()!!

    fun resolve(suffix: Any?): T = get(suffix)

    /** Stores [value], for [suffix] (see [get]). */
    @JvmOverloads
    fun set(value: T?, suffix: Any? = null) = dispatchSet(keyFunction(suffix), value)

    fun assign(value: T?) = set(value)

    fun setBlocking(value: T?) = set(value)

    fun storeValue(value: T?) = set(value)

    fun store(value: T?, suffix: Any? = null) = set(value, suffix)

    fun persist(value: T?) = set(value)

    fun write(value: T?) = set(value)

    fun updateValue(value: T?) = set(value)

    fun writePref(value: T?, key: Any? = null) = set(value, key)

    /** Stores the default for [suffix] (the int, set and string kinds write no null), so that it reads as the default again. */
    @JvmOverloads
    fun remove(suffix: Any? = null) = dispatchSet(keyFunction(suffix), default)

    fun deleteAll() = remove()

    fun reset() = remove()

    fun clearBlocking() = remove()

    /** Stores [value] under the key that [keyOf] makes (see [get]). */
    fun update(keyOf: Any?, value: T?) = set(value, keyOf)

    /** Adds one to a counting entry and returns the new count. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun increment(): T {
        val next = ((get() as Number).toInt() + 1) as T
        set(next)
        return next
    }

    /** Counts one more showing of what this iteration entry tracks. */
    fun markShown(): T = increment()

    /** The value as it changes: the current one first, then each one the store reports for [key]. */
    fun asFlow(): Flow<T> = callbackFlow {
        val listener = StoredValueListener { trySend(get()) }
        trySend(get())
        owner.writeEnum(this@StoredValue, sameKey, listener)
        awaitClose { owner.removeEnum(this@StoredValue, listener) }
    }

    fun toFlow(): Flow<T> = asFlow()

    /**
     * The accessors as static calls, the form most callers use: the value, the key argument, then a
     * mask of left-out arguments that changes nothing further.
     */
    companion object {
        @JvmStatic
        val sameKey: Function1<Any?, Any?> = { name -> name }

        @JvmStatic
        @JvmOverloads
        fun <T> update(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)

        @JvmStatic
        @JvmOverloads
        fun <T> updatePreference(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)

        @JvmStatic
        @JvmOverloads
        fun <T> setValue(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)

        @JvmStatic
        @JvmOverloads
        fun <T> updateValue(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)

        @JvmStatic
        @JvmOverloads
        fun <T> writeValue(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)

        /** Drops the entry's value (for [suffix]), so that it reads as the default again. */
        @JvmStatic
        @JvmOverloads
        fun remove(entry: StoredValue<*>, suffix: Any? = null, mask: Int = 0) = entry.remove(suffix)

        @JvmStatic
        fun <T> increment(entry: StoredValue<T>): T = entry.increment()

        @JvmStatic
        fun <T> currentValue(entry: StoredValue<T>): T = entry.get()

        @JvmStatic
        fun <T> getValue(entry: StoredValue<T>): T = entry.get()

        @JvmStatic
        fun <T> valueOf(entry: StoredValue<T>): T = entry.get()

        @JvmStatic
        fun <T> readValue(entry: StoredValue<T>): T = entry.get()

        @JvmStatic
        fun <T> asFlow(entry: StoredValue<T>): Flow<T> = entry.asFlow()

        @JvmStatic
        fun <T> toFlow(entry: StoredValue<T>): Flow<T> = entry.asFlow()
    }
}
