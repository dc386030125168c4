/*
 * Holds an ArrayList of untyped items as a ContentNode's content.
 */
package unnamed

data class Root(
    override val content: ArrayList<Any>,
) : ContentNode
