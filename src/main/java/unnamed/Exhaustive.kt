package unnamed

/** Ends a `when` over a closed set of types once a value matches none of its branches. */
object Exhaustive {
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
