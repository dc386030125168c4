package unnamed

/**
 * One entry of the loyalty point history: what earned or spent the points ([description]), the
 * points, the day it happened ([date], millis) and whether it was an earning event or a reward
 * claim ([type]). The history page builds them from the query's point events and redemptions.
 */
data class LoyaltyEntry(
    val description: String,
    val points: Int,
    val date: Long,
    val type: RecordKind,
)
