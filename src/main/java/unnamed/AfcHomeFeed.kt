/*
 * Holds the home feed's packs as a mutable list of untyped, nullable entries.
 */
package unnamed

data class AfcHomeFeed(
    val packs: ArrayList<Any?>
)
