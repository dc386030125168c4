package unnamed

/** The loyalty program tab to open, under the name some callers use: [LoyaltyTab]. */
typealias LoyaltyScreen = LoyaltyTab
