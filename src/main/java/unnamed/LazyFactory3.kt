package unnamed

/**
 * A log line of the is-it-safe repository, built only when the logger writes it: [kind] 3, the
 * local is_it_safe query that failed (the repository answers an empty list).
 */
class LazyFactory3(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        3 -> "queryItems: is_it_safe query failed"
        else -> "IsItSafeRepository: kind $kind"
    }
}
