package unnamed

/**
 * The tools module row (the home feed's and the brain break's, by [layout]): its tool [cards], and
 * the loyalty program's state for the loyalty charm on each card: shown only while the program is
 * enabled ([isLoyaltyProgramEnabled]), and whether the user has opted in
 * ([isLoyaltyProgramUserOptedIn]), which the charm's click callback receives.
 */
class CardsState(
    @JvmField val layout: Int,
    cardsState: List<*>,
    @JvmField val isLoyaltyProgramEnabled: Boolean,
    @JvmField val isLoyaltyProgramUserOptedIn: Boolean,
) : ListItem5(null) {
    @JvmField val cards: List<*> = cardsState

    override val layoutRes: Int
        get() = layout

    override fun isSameContent(other: ListItem5): Boolean =
        other is CardsState && layout == other.layout && cards == other.cards &&
            isLoyaltyProgramEnabled == other.isLoyaltyProgramEnabled &&
            isLoyaltyProgramUserOptedIn == other.isLoyaltyProgramUserOptedIn
}
