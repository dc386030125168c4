package unnamed

/**
 * The loyalty charm row's model (LoyaltyCharmRowHolder): whether the user has opted in to the
 * loyalty programme. One role of the merged LoyaltyCharmItem name (ClickDispatcher kind 3).
 */
data class LoyaltyCharmRowItem(val isOptedIn: Boolean)
