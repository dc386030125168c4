/*
 * Bundles the daily reads feed with the loyalty program's enabled and opted-in flags.
 */
package unnamed

data class DailyReadsData(
    val feed: DailyReadsFeed,
    val isLoyaltyProgramEnabled: Boolean,
    val isLoyaltyProgramUserOptedIn: Boolean,
)
