package unnamed

/**
 * A list an adapter keeps between its builds (the symptom visualization adapter's state): the
 * rows it holds, an empty mutable list from the start.
 */
class ItemListHolder {
    var items: MutableList<Any?>? = null
}
