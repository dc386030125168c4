package unnamed

/**
 * Collection helpers for code that sizes lists up front and copies between collections.
 */
object CollectionUtils {

    /** The size of [iterable] when it is a collection, else [default]. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /** The same as [collectionSizeOrDefault]. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = collectionSizeOrDefault(iterable, default)

    /** Adds every element of [elements] to [target]; true when [target] changed. */
    @JvmStatic
    fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean {
        var changed = false
        for (element in elements) {
            if (target.add(element)) changed = true
        }
        return changed
    }

    /** A read-only list holding [element] alone. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
