/*
 * Collects entries in insertion order and wraps them in a serialized PreferenceBundle. putValue
 * accepts Boolean, Byte, Int, Long, Float, Double and String values and arrays of those, boxing
 * primitive arrays. addIfAbsent keys ChunkIndex objects by their first timestamp.
 */
package unnamed

import java.util.LinkedHashMap

class ValueMapBuilder(i: Int) {
    val entries = LinkedHashMap<Any?, Any?>()

    fun addIfAbsent(index: ChunkIndex) {
        // An empty timesUs is skipped, and when a first time repeats, the earliest index stays.
        if (index.timesUs.isNotEmpty() && !entries.containsKey(index.timesUs[0])) {
            entries[index.timesUs[0]] = index
        }
    }

    fun build(): PreferenceBundle {
        val bundle = PreferenceBundle(entries)
        AppFirstUtils.serializeData(bundle)
        return bundle
    }

    fun putValue(value: Any?, key: String) {
        val valueArray = when (value) {
            // A null value is still stored, leaving the key mapped to null.
            null -> null
            is BooleanArray -> value.toTypedArray()
            is ByteArray -> value.toTypedArray()
            is IntArray -> value.toTypedArray()
            is LongArray -> value.toTypedArray()
            is FloatArray -> value.toTypedArray()
            is DoubleArray -> value.toTypedArray()
            // Only boxed arrays of the supported element types are accepted as they are.
            is Array<*> -> when (value::class) {
                // The test uses the array's runtime class, so arrayOf(1, 2) passes but an
                // Array<Any> holding the same numbers fails.
                Array<Boolean>::class, Array<Byte>::class, Array<Int>::class, Array<Long>::class,
                Array<Float>::class, Array<Double>::class, Array<String>::class -> value
                else -> {
                    // A rejected value is never stored, because the method returns after
                    // ErrorLogger.fail.
                    ErrorLogger.fail("Key ", key, " has invalid type ", value::class)
                    return
                }
            }
            is Boolean -> value
            is Byte -> value
            is Int -> value
            is Long -> value
            is Float -> value
            is Double -> value
            is String -> value
            else -> {
                ErrorLogger.fail("Key ", key, " has invalid type ", value::class)
                return
            }
        }

        entries[key] = valueArray
    }

    fun putAll(map: HashMap<String, Any?>) {
        for ((k, v) in map) {
            putValue(v, k)
        }
    }
}
