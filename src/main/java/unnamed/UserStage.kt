package unnamed

/**
 * The user's stage, as the account mapping names it: the user's mode (preconception, pregnancy,
 * baby, toddler or unsupported), which User2 carries.
 */
typealias UserStage = ParcelableItem
