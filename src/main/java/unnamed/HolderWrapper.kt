package unnamed

/** The bumpies screen's user changed: [user] is the signed-in profile, null when signed out. */
data class HolderWrapper(val user: User2?) : ViewEvent
