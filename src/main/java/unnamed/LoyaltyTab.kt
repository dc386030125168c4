package unnamed

/** The tabs of the loyalty program screen, in display order; the name is kept in extras. */
enum class LoyaltyTab {
    MyPoints,
    Rewards,
    FAQ
}
