package unnamed

/**
 * A loyalty reward's availability, as the reward details screen works it out: already claimed,
 * not started yet, ended, out of stock, or available to claim now. ClaimStatusMapping switches
 * on it.
 */
enum class ClaimStatus {
    Available,
    Claimed,
    NotYetAvailable,
    NoLongerAvailable,
    OutOfStock,
}
