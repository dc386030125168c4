package unnamed

/**
 * What the baby names game screen renders: the game's current content (the names loading, loaded or
 * filtered) combined with whether the user has opted in to the loyalty programme, which decides what
 * the loyalty charm opens.
 */
data class BabyNamesGameData(
    val content: Any?,
    val isLoyaltyProgramUserOptedIn: Boolean
)
