/*
 * Holds a reaction count and its types, printed under the label Reactions.
 */
package unnamed

data class ReactionsData(
    val count: Int?,
    val types: List<Any?>?,
) {
    override fun toString(): String {
        return "Reactions(count=$count, types=$types)"
    }
}
