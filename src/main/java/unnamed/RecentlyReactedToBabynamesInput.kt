/*
 * Pairs a baby name's id with the reaction status recorded for it.
 */
package unnamed

data class RecentlyReactedToBabynamesInput(
    val babynameId: String,
    val status: BabynameReactionStatus,
)
