package unnamed

/**
 * A screen's close event: the loyalty opt-in flow closes (LoyaltyOptInActivity proceeds), or the
 * content collection topics filter closes.
 */
object CloseEvent : OptInEvent, ContentCollectionTopicsFilterAction
