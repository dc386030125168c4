package unnamed

/**
 * Marks the baby names game's card holders that can be swiped (liked, disliked or favourited):
 * BabyNamesSwipeCallback lets only these move.
 */
interface BabyNamesCardViewHolder
