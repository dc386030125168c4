package unnamed

/**
 * A fixed log message, chosen by [kind]; the string is built only when the logger asks for it.
 * Kind 24 closes the calendar feed's load (loadCalendarFeed, before it emits the feed).
 */
class StaticMessageSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        24 -> "loadContentInternal: feed built"
        else -> throw IllegalStateException("StaticMessageSupplier: no kind $kind")
    }
}
