/*
 * Input wrapping a mutable ArrayList of BabynameReactionInput entries.
 */
package unnamed

data class ReactToBabynamesInput(
    val babynameReactions:  ArrayList<BabynameReactionInput>
)
