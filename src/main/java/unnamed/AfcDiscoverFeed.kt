/*
 * Holds a discover feed's packs in a mutable, untyped list.
 */
package unnamed

data class AfcDiscoverFeed(
    val packs: ArrayList<Any?>
)
