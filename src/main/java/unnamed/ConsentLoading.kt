package unnamed

/**
 * The state before any load has started: no data, no error. Every instance equals every other.
 */
class ConsentLoading : ConsentFeedData {
    override fun equals(other: Any?): Boolean = other is ConsentLoading

    override fun hashCode(): Int = ConsentLoading::class.java.hashCode()

    override fun toString(): String = "Loading"
}
