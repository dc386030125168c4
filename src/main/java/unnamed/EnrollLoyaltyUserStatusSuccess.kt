package unnamed

/** The enrolled status of [EnrollLoyaltyUserStatus]: the member's point balance. */
data class EnrollLoyaltyUserStatusSuccess(val pointBalance: Int)
