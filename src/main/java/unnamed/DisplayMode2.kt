package unnamed

/**
 * A loyalty reward's kind (LoyaltyReward2.type, parcelled by its name): a digital reward is claimed
 * without an address, a physical one is shipped to the member's address.
 */
enum class DisplayMode2 {
    Digital,
    Physical
}
