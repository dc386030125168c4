package unnamed

/**
 * Returns a set containing all elements of the original set except the given [element].
 *
 * The returned set preserves the iteration order of the original set.
 */
public operator fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // In a set at most one item can equal element. After it is found, the flag skips further
    // comparisons.
    for (item in this) {
        // only the first match is skipped
        if (!removed && item == element) {
            removed = true
        } else {
            result.add(item)
        }
    }
    return result
}

/**
 * Returns a set containing all elements of the original set except the given [elements].

 * The returned set preserves the iteration order of the original set.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other: Collection<T> = if (elements is Collection<T>) elements else elements.toList()
    // Even with nothing to remove, a new set is returned, never this instance.
    if (other.isEmpty()) return this.toSet()
    // A Set argument is probed directly. Any other collection goes through removeAll on an
    // order-keeping mutable copy.
    if (other is Set<T>) {
        val result = LinkedHashSet<T>()
        for (item in this) {
            if (!other.contains(item)) {
                result.add(item)
            }
        }
        return result
    }
    val result = this.toMutableSet()
    result.removeAll(other)
    return result
}


/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements].
 * The returned set preserves the iteration order of the original set.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // A plain Iterable has no known size, so capacity assumes double the current size. For
    // example, 3 items plus a list of 2 gives mapCapacity(5).
    val result = LinkedHashSet<T>(mapCapacity(if (elements is Collection<T>) size + elements.size else size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then the given [element].
 * The returned set preserves the iteration order of the original set. If the element is already in this set,
 * the original position of the element is preserved.
 */
public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    // If element is already present, add changes nothing and its original position stays.
    result.add(element)
    return result
}
