package unnamed

/**
 * A Collection is passed to the member bulk addAll in one call. Other iterables are added element
 * by element.
 */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Unit
{
    if (elements is Collection) {
        this.addAll(elements)
        return
    }
    for (item in elements) this.add(item)
}

/**
 * Adds all elements of the given array to this collection.
 */
public inline fun <T> MutableCollection<in T>.addAll(elements: Array<out T>)
{
    // asList wraps the array as a list backed by it, without copying.
    addAll(elements.asList())
}

/**
 * With shouldRemoveOnMatch false, the elements that do not match are removed instead. Returns true
 * if anything was removed.
 */
public inline fun <T> MutableIterable<T>.removeAllMatching(predicate: (T) -> Boolean, shouldRemoveOnMatch: Boolean): Boolean
{
    var result = false
    val each = iterator()
    while (each.hasNext()) {
        if (predicate(each.next()) == shouldRemoveOnMatch) {
            each.remove()
            result = true
        }
    }
    return result
}

/**
 * Removes all elements from this [MutableIterable] that match the given [predicate].
 * The removal happens during the iteration over this [MutableIterable].
 *
 * @return `true` if any elements were removed, `false` if no elements were removed.
 */
public inline fun <T> MutableIterable<T>.removeAll(predicate: (T) -> Boolean): Boolean =
    removeAllMatching(predicate, true)

/**
 * Removes the elements matching [predicate]; random-access lists are compacted in place
 * and their tail is trimmed afterwards.
 */
public inline fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean)
{
    // Lists without random access go through iterator removal, avoiding slow index access.
    if (this !is RandomAccess) {
        removeAll(predicate)
        return
    }

    // Kept elements are compacted to the front. Removing evens from [1,2,3,4] writes 1 and 3 to
    // indices 0 and 1, leaving writeIndex at 2.
    var writeIndex = 0

    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        if (!predicate(element)) {
            if (writeIndex != readIndex) {
                this[writeIndex] = element
            }
            writeIndex++
        }
    }

    if (writeIndex < this.size) {
        // The tail is removed from the end, so no removeAt has to shift the remaining elements.
        for (removeIndex in lastIndex downTo writeIndex) {
            this.removeAt(removeIndex)
        }
    }
}

/**
 * Returns null on an empty list instead of throwing.
 */
public inline fun <T> ArrayList<T>.removeFirstOrNull(): T? = if (isEmpty()) null else removeAt(0)

public inline fun <T> MutableList<T>.removeLastOrThrow(): T?
{
    // An empty list is handed to fail. The null return follows only if fail returns.
    if (isEmpty()) {
        Failures.fail("List is empty.")
        return null
    }
    return removeAt(this.size - 1)
}
