package unnamed

/**
 * Where a row stands in a run of rows drawn as one card (CardItemDecoration): the first, a middle
 * one or the last; a row carries it among the items of its linked item list. [hasShadow] tells
 * whether the piece draws the card's shadow (with a positive elevation).
 */
sealed interface CardPosition {
    val hasShadow: Boolean
}

/** The first row of a card: spacing above and at the sides, top corners rounded. */
data class TopCard(override val hasShadow: Boolean) : CardPosition

/** A row inside a card: spacing at the sides only. */
data class MiddleCard(override val hasShadow: Boolean) : CardPosition

/** The last row of a card: spacing below and at the sides, bottom corners rounded. */
data class BottomCard(override val hasShadow: Boolean) : CardPosition
