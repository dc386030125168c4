package unnamed

/**
 * The data of [LoyaltyPointHistoryQuery]: its one field, loyaltyPointHistory (null when the server
 * sent none), read and written by [LoyaltyPointHistoryAdapter].
 */
data class LoyaltyPointHistoryData(@JvmField val loyaltyPointHistory: LoyaltyPointHistory?)
