/*
 * Holds a possibly null home feed as one state value; toString prints it as Data.
 */
package unnamed

data class AfcHomeFeedData(
    val afcHomeFeed: AfcHomeFeed?,
) : BabyNamesState {
    override fun toString(): String = "Data(afcHomeFeed=$afcHomeFeed)"
}
