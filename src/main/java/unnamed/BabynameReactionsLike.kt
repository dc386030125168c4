package unnamed

/**
 * The count of the user's liked names (the babynameReactionsLike alias of [BabynameReactions]), as
 * [BabynameReactionsFavorite] holds the favorites' count: the BabynameReactions fragment's
 * totalCount ([ReactionCount]).
 */
class BabynameReactionsLike(
  val babynameReactions: ReactionCount?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BabynameReactionsLike) return false
    if (this.babynameReactions != other.babynameReactions) return false
    return true
  }

  override fun hashCode(): Int = babynameReactions?.hashCode() ?: 0

  override fun toString(): String =
      "BabynameReactionsLike(babynameReactions=$babynameReactions)"
}
