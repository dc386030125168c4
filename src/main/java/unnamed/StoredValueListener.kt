package unnamed

/** Told when the value under a [StoredValue]'s key changes in its store. */
fun interface StoredValueListener {
    fun onChanged()
}
