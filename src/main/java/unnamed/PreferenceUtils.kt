package unnamed

/** Static reads and writes of preference entries ([StoredValue]), as screens call them. */
object PreferenceUtils {

    /** The entry's current value. */
    @JvmStatic
    fun <T> get(entry: StoredValue<T>): T = entry.get()

    @JvmStatic
    fun <T> getBlocking(entry: StoredValue<T>): T = entry.get()

    /** Stores [value] for [suffix] (see [StoredValue.get]); [mask] says which arguments were left out. */
    @JvmStatic
    @JvmOverloads
    fun <T> set(entry: StoredValue<T>, value: T?, suffix: Any? = null, mask: Int = 0) = entry.set(value, suffix)
}
