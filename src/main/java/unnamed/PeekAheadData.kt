/*
 * Wraps one mutable ArrayList whose elements may be of any type.
 */
package unnamed

data class PeekAheadData constructor(
    val items: ArrayList<Any>,
)
