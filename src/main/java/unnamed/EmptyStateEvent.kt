package unnamed

/**
 * A consent screen event: the user's state of residence is still empty, and [suggestion] (the
 * state the app located the user in) is offered to prefill it.
 */
data class EmptyStateEvent(val suggestion: RegionCode) : ConsentRequirement
