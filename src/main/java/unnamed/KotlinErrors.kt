package unnamed

/** Kotlin's exhaustive-when failure, for the Java code compiled from a when. */
object KotlinErrors {

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun throwNoWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}
