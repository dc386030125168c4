/*
 * Decides whether a cached loyalty account may be reused. It must belong to the requested user and
 * be at most five minutes old. Each rejection or acceptance is logged with its own message.
 */
package unnamed

/**
 * 5 * 60 * 1000 = 300000 ms.
 */
private const val CACHE_DURATION_MS = 5 * 60 * 1000L
private const val LOYALTY_TAG = "LoyaltyProgram.Repo"

object LoyaltyCacheValidator {
    fun isCacheValid(
        cachedAccount: UserInfo2,
        userId: String,
        cacheTimestamp: Long
    ): Boolean {
        Logger2.e(LOYALTY_TAG, null) { "isCacheValid: cachedUserId=${cachedAccount.userId}, userId=$userId" }

        // A cache for a different user is rejected before its age is checked.
        if (cachedAccount.userId != userId) {
            Logger2.i(LOYALTY_TAG, LoyaltyLogMessageProvider(22))
            return false
        }

        // Strict comparison: a cache saved at 1000 is still valid at 301000 and expires from
        // 301001.
        if (cacheTimestamp + CACHE_DURATION_MS < System.currentTimeMillis()) {
            Logger2.i(LOYALTY_TAG, LoyaltyLogMessageProvider(23))
            return false
        }

        Logger2.e(LOYALTY_TAG, null, LoyaltyLogMessageProvider(24))

        return true
    }
}
