package unnamed

/**
 * The user's vote on a baby name, as the baby name details screen loads it: a favourite, a like,
 * a nope, or no vote yet. HomeFeedStateReducer maps each to the name's [SwipeAction] reaction
 * (no vote to none).
 */
sealed interface NameVote

/** The name is one of the user's favourites. */
object FavoriteVote : NameVote

/** The user liked the name. */
object LikeVote : NameVote

/** The user turned the name down. */
object NopeVote : NameVote

/** The user has not voted on the name. */
object NoVote : NameVote
