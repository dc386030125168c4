/*
 * Immutable key-value pair implementing Map.Entry, with data-class equality and hashing over both
 * key and value.
 */
package unnamed

data class MapEntry<out K, out V>(override val key: K, override val value: V) : Map.Entry<K, V>
