package unnamed

/**
 * Carries a view state as a ConsentUpdate.
 */
data class ConsentFeedUpdate(val data: ViewState<*>) : ConsentUpdate
