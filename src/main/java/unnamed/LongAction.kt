package unnamed

/**
 * A stored value's key function that appends [value] to the entry's key (as SuffixAppender appends
 * a child's id): CallbackDispatcher2's saved-note stage day is kept per user start time, so a new
 * start reads it as unset. [kind] names the call site; every kind appends the same way.
 */
class LongAction(val value: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = (key as String) + value
}
