package unnamed

/**
 * The profile screen's state (ProfileActivity's list, built by ProfileItemsDelegate): the user and
 * the profile actions still pending for it, as the profile view model merges them (ActionReducer
 * kind 10).
 */
data class FilterMerge(
    @JvmField val user: User2?,
    @JvmField val pendingActions: List<*>,
)
