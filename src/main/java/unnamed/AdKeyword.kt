package unnamed

/**
 * An ad targeting keyword a page sends with its ad requests: the keyword's [Key] (for the calendar,
 * "csw", the user's current stage) and its [Value], the list of values sent under it.
 */
object AdKeyword {
    @JvmInline
    value class Key(val name: String)

    @JvmInline
    value class Value(val values: List<String>)
}
