/*
 * Builds a wrapped CombinedAccounts only when both accounts are present, and otherwise yields a
 * LazyResult.
 */
package unnamed

class CombineAccountsCoroutine(
    private val first: FirstAccount?,
    private val second: UserInfo2?,
    private val items: List<*>,
    private val enabled: Boolean
) {
    suspend operator fun invoke(): Any {
        if (first == null) {
            return LazyResult()
        }
        val userInfo = second
            ?: return LazyResult()
        // items and enabled pass through unchanged, and every successful combination carries the
        // true flag.
        return FeatureResultWrapper(CombinedAccounts(first, userInfo, items, enabled), true)
    }
}
