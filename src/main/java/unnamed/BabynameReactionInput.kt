/*
 * Carries one reaction for one baby name, keyed by the name's id string.
 */
package unnamed

data class BabynameReactionInput(
    val babynameId: String,
    val reactionType: BabynameReaction
)
