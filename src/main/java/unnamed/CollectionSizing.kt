package unnamed

/**
 * The capacity to give a list built from an iterable: its size when it is a collection, else the
 * given default (the standard library's collectionSizeOrDefault, which it keeps internal).
 */
object CollectionSizing {

    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
