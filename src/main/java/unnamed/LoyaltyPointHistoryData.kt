package unnamed

/**
 * The data of [LoyaltyPointHistoryQuery]: its one field, loyaltyPointHistory (null when the server
 * sent none), read and written by [LoyaltyPointHistoryAdapter].
 */
internal data class LoyaltyPointHistoryData(@JvmField val loyaltyPointHistory: LoyaltyPointHistory?)
