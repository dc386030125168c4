package unnamed

/**
 * The loyalty program's user profile status as the feature flags store it (loyaltyUserProfileStatus):
 * Auto, the default, leaves the status to the program's own data.
 */
enum class LoyaltyProfileStatus {
    Auto,
}
