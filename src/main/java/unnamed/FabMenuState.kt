package unnamed

/**
 * Which of the speed dial's optional FABs show when it opens (the first three always do):
 * A the bumpie, B the kick session, C the growth record FAB.
 */
data class FabMenuState(
    @JvmField val showFabA: Boolean,
    @JvmField val showFabB: Boolean,
    @JvmField val showFabC: Boolean,
)
