package unnamed

/** Whose content a detail screen loads: the user's global id and the child's id. */
data class DetailInput(
    @JvmField val userId: String,
    @JvmField val childId: Long,
)
