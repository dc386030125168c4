package unnamed

/**
 * Where a row stands in a run of rows drawn as one card (CardItemDecoration): the first, a middle
 * one or the last; a row carries it among the items of its linked item list.
 */
sealed interface CardPosition

/** The first row of a card: spacing above and at the sides, top corners rounded. */
object TopCard : CardPosition

/** A row inside a card: spacing at the sides only. */
object MiddleCard : CardPosition

/** The last row of a card: spacing below and at the sides, bottom corners rounded. */
object BottomCard : CardPosition
