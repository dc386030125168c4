/*
 * Wraps a string-keyed map of loosely typed preference values and reads them back through typed
 * getters that fall back to a default when a key is missing or holds another type. Equality and
 * hashing compare bundles by content, checking array values element by element, so two bundles
 * built from the same entries in different orders are equal and hash alike. EMPTY is one shared
 * bundle with no entries.
 */
package unnamed

import java.util.LinkedHashMap

class PreferenceBundle(
    data: LinkedHashMap<String, Any?>,
) {
    /**
     * Copying into a new HashMap means later changes to the caller's map do not reach this bundle;
     * insertion order is not kept.
     */
    val data: HashMap<String, Any?> = HashMap(data)

    constructor(other: PreferenceBundle) : this(LinkedHashMap(other.data))

    fun getBoolean(key: String): Boolean {
        // A missing key, a null value or a value of another type all give false.
        return data[key] as? Boolean ?: false
    }

    fun getInt(
        key: String,
        default: Int,
    ): Int {
        // The safe cast does not convert numbers: a stored 5L is not an Int, so the default comes
        // back.
        return data[key] as? Int ?: default
    }

    fun getLong(
        key: String,
        default: Long,
    ): Long {
        return data[key] as? Long ?: default
    }

    fun getString(key: String): String? {
        return data[key] as? String
    }

    fun hasString(key: String): Boolean {
        return data[key] is String
    }

    override fun equals(other: Any?): Boolean {
        val deepEquals = { a: Any, b: Any ->
            when {
                a is Array<*> && b is Array<*> -> {
                    a.contentDeepEquals(b)
                }

                else -> {
                    a == b
                }
            }
        }
        if (this === other) return true
        if (other === null) return false
        if (this::class.java != other::class.java) return false
        other as PreferenceBundle
        // Once the key sets match, the loop only has to compare values key by key.
        if (data.keys != other.data.keys) return false
        for (key in data.keys) {
            val a = data[key]
            val b = other.data[key]
            when {
                (a === null || b === null) -> {
                    // A null value matches only another null under the same key.
                    if (a !== b) return false
                }

                !deepEquals(a, b) -> {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Summing entry hashes makes the result independent of iteration order, as equals is, and
        // arrays are hashed by content so equal arrays give equal hashes.
        return 31 *
            data.entries.fold(0) { acc: Int, entry: Map.Entry<String, Any?> ->
                acc +
                    when (val value = entry.value) {
                        is Array<*> -> entry.key.hashCode() xor value.contentDeepHashCode()
                        else -> entry.hashCode()
                    }
            }
    }

    override fun toString(): String = data.entries.joinToString(prefix = "Data {", postfix = "}")

    companion object {
        @JvmField
        val EMPTY = PreferenceBundle(linkedMapOf())
    }
}
