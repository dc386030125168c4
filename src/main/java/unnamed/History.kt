package unnamed

/**
 * Wraps the past search strings, kept in the order they were supplied.
 */
data class History(
    val searchHistory: List<String>,
) : af8
