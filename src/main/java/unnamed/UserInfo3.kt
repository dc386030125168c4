package unnamed

/**
 * Guesses are typed as Any, so callers must check each element's type.
 */
data class UserInfo(
    val guesses: List<Any>,
    val stats: UserStats,
)
