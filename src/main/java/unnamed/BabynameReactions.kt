/*
 * Groups the three optional reaction parts for baby names into one BabyNamesState value. Two
 * states are equal when their favorite, like and dislike parts are all equal.
 */
package unnamed

class BabynameReactions(
    val favorite:BabynameReactionsFavorite?,
    val like:BabynameReactionsLike?,
    val dislike:BabynameReactionsDislike?
) : BabyNamesState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BabynameReactions) return false
        if (favorite != other.favorite) return false
        if (like != other.like) return false
        if (dislike != other.dislike) return false
        return true
    }

    /**
     * Each null part adds 0. For example, with only dislike set the result is (0 * 31 + 0) * 31 +
     * dislike.hashCode().
     */
    override fun hashCode(): Int {
        var i = favorite?.hashCode() ?: 0
        i = i * 31 + (like?.hashCode() ?: 0)
        i = i * 31 + (dislike?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "Data(babynameReactionsFavorite=$favorite, babynameReactionsLike=$like, babynameReactionsDislike=$dislike)"
    }


}
