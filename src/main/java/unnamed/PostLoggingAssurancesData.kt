package unnamed

data class PostLoggingAssurancesData(
    val postLoggingAssurances: PostLoggingAssurances?
) : n27 {
    /**
     * Prints "Data" instead of the class name; the field may be null.
     */
    override fun toString(): String = "Data(postLoggingAssurances=$postLoggingAssurances)"
}
