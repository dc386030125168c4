package unnamed

/**
 * The calendar speed dial's config: which of the last three action FABs (bumpie, kick session,
 * growth record) show when the menu opens; the first three always show.
 */
data class FabMenuState(
    val showAddBumpie: Boolean,
    val showAddKickSession: Boolean,
    val showAddGrowthRecord: Boolean,
)
