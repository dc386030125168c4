/*
 * Wraps an optional reaction count, and compares, hashes and prints only that one field.
 */
package unnamed

class BabynameReactionsFavorite(
  val babynameReactions: ReactionCount?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BabynameReactionsFavorite) return false
    if (this.babynameReactions != other.babynameReactions) return false
    return true
  }

  /**
   * A null count hashes to 0.
   */
  override fun hashCode(): Int = babynameReactions?.hashCode() ?: 0

  override fun toString(): String =
      "BabynameReactionsFavorite(babynameReactions=$babynameReactions)"
}
