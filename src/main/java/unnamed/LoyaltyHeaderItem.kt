package unnamed

/** The loyalty header row's model: whether the user has opted in to the loyalty programme. */
data class LoyaltyHeaderItem(val isOptedIn: Boolean)
