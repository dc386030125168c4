package unnamed

/**
 * Builds a profile call's log line lazily, so the text is only formatted when the logger writes
 * it. [kind] follows the outcome: 1 a success, 2 an error without a cause, 3 a network (I/O)
 * failure, 4 any other failure.
 */
class ResultLogMessage(
    private val action: String,
    private val result: ApiResult<*>,
    private val kind: Int
) : () -> String {

    override fun invoke(): String = when (kind) {
        1 -> "$action: success"
        2 -> "$action: failed: $result"
        3 -> "$action: network error: $result"
        else -> "$action: error: $result"
    }
}
