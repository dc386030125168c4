package unnamed

/**
 * Whether a loyalty reward can be claimed now, as the reward details screen works it out: already
 * claimed, not started yet, ended, out of stock, or available.
 */
enum class ClaimStatus {
    Available,
    Claimed,
    NotYetAvailable,
    NoLongerAvailable,
    OutOfStock,
}
