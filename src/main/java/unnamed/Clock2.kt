package unnamed

/**
 * The end of an iteration: the tree's iterators (CollectionIterator, LineIterator) call
 * [noSuchElement] when next() is asked for past the last element.
 */
object Clock2 {
    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()
}
