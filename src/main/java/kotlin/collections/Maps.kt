/*
 * Declares top-level map helpers in kotlin.collections. Each helper passes its arguments unchanged
 * to MapsKt__MapsKt, or to MapsKt__MapsJVMKt for mapCapacity and single-pair mapOf, and returns
 * that result.
 */
package kotlin.collections

public fun <K, V> emptyMap(): Map<K, V> = MapsKt__MapsKt.emptyMap()

public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = MapsKt__MapsKt.mapOf(*pairs)

public fun <K, V> toMap(iterable: Iterable<Pair<K, V>>): Map<K, V> = MapsKt__MapsKt.toMap(iterable)

@SinceKotlin("1.1")
public fun toMap(map: Map<*, *>): Map<*, *> = MapsKt__MapsKt.toMap(map)

public fun plus(map: Map<*, *>, other: Map<*, *>): Map<*, *> = MapsKt__MapsKt.plus(map, other)

@SinceKotlin("1.1")
public fun toMutableMap(map: Map<*, *>): Map<*, *> = MapsKt__MapsKt.toMutableMap(map)

@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int = MapsKt__MapsJVMKt.mapCapacity(expectedSize)

public fun mapOf(pair: Pair<*, *>): Map<*, *> = MapsKt__MapsJVMKt.mapOf(pair)
