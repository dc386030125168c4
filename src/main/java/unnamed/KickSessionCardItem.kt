package unnamed

/** One past kick-counting session ([sessionData]) as a card row of layout [sessionCardLayout]. */
internal data class KickSessionCardItem(
    val sessionCardLayout: Int,
    val sessionData: KickSession,
) : ListItem5(null) {
    override val layoutRes: Int = sessionCardLayout

    /** A session is keyed by its start time, the same for a child's session before and after an edit. */
    override val itemId: Any get() = sessionData.startTime
}
