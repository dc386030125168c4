package unnamed

/**
 * The loyaltyPointHistory object of [LoyaltyPointHistoryQuery]: one page of the member's point
 * history ([History]: the page info and the edges), read and written by [HistoryJsonAdapter].
 */
internal data class LoyaltyPointHistory(@JvmField val history: History?)
