/*
 * Stores preference values keyed by Token in insertion order. Byte arrays and sets are copied on
 * write, so later changes to a caller's array or set do not reach the stored value. Every write
 * goes through putValue, which first calls warnIfFinalized against the shared mutationGuard flag.
 * asMap returns an unmodifiable snapshot that copies byte arrays again. equals and hashCode
 * compare byte arrays by content.
 */
package unnamed

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class MutablePreferences(
    private val preferences: LinkedHashMap<Token, Any>,
    allowMutation: Boolean
) {
    constructor(allowMutation: Boolean) : this(LinkedHashMap(), allowMutation)

    /**
     * Starts from allowMutation and is held in an AtomicBoolean, so reads see the latest value
     * from any thread.
     */
    internal val mutationGuard = AtomicBoolean(allowMutation)

    /**
     * Returns an immutable copy of the preferences 
     */
    fun asMap(): Map<Token, Any> = Collections.unmodifiableMap(
        preferences.entries.associate { entry ->
            val value = entry.value
            // Byte arrays are mutable, so each one is copied into the snapshot; other values are
            // shared as they are.
            if (value is ByteArray) {
                Pair(entry.key, value.copyOf())
            } else {
                Pair(entry.key, entry.value)
            }
        }
    )

    /**
     * Calls ErrorHelper.fail whenever mutationGuard holds true; putValue runs this check before
     * every change.
     */
    fun warnIfFinalized() {
        if (mutationGuard.get()) {
            ErrorHelper.fail("Do mutate preferences once returned to DataStore.")
        }
    }

    fun <T> set(key: Token, value: T?) {
        this.putValue(key, value)
    }

    fun putValue(key: Token, value: Any?) {
        warnIfFinalized()

        // A null value removes the key instead of being stored, which keeps every map value
        // non-null as the Any type requires.
        if (value == null) {
            warnIfFinalized()
            preferences.remove(key)
        } else if (value is Set<*>) {
            // The set is copied with toSet and wrapped as unmodifiable, so the stored set cannot
            // be changed through the caller's reference.
            @Suppress("UNCHECKED_CAST")
            val copy = (value as Set<Any>).toSet()
            preferences[key] = Collections.unmodifiableSet(copy)
        } else if (value is ByteArray) {
            preferences[key] = value.copyOf()
        } else {
            preferences[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) {
            return false
        }

        // The same backing map is trivially equal, so the entries are not walked.
        if (preferences === other.preferences) {
            return true
        }

        // Equal sizes, plus every key here being found in the other map with an equal value, means
        // the key sets match.
        if (preferences.size != other.preferences.size) {
            return false
        }

        for ((key, value) in preferences) {
            val otherValue: Any? = other.preferences[key]

            // Stored values are never null, so a null lookup means the key is missing from the
            // other map.
            if (otherValue != null) {
                // ByteArray equality is by identity, so arrays are compared by content instead:
                // two separate byteArrayOf(1, 2) count as equal.
                if (value is ByteArray) {
                    if (otherValue is ByteArray) {
                        if (value.contentEquals(otherValue)) {
                            continue
                        } else {
                            return false
                        }
                    } else {
                        return false
                    }
                } else {
                    if (value == otherValue) {
                        continue
                    } else {
                        return false
                    }
                }
            } else {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0

        // Sums only the value hashes, ignoring keys. A sum does not depend on entry order, and
        // contentHashCode keeps byte arrays consistent with equals.
        for (entry in preferences) {
            hash += if (entry.value is ByteArray) {
                (entry.value as ByteArray).contentHashCode()
            } else {
                entry.value.hashCode()
            }
        }

        return hash
    }

    override fun toString(): String {
        // Prints each entry on its own line, inside braces, as the token's value property followed
        // by " = " and the stored value.
        return preferences.entries
            .joinToString(separator = ",\n", prefix = "{\n", postfix = "\n}") { entry: MutableMap.MutableEntry<Token, Any> ->
                "  " + entry
                    .key
                    .value + " = " + entry.value
            }
    }
}
