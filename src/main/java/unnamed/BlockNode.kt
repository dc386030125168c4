package unnamed

/**
 * A block of an article body as the HTML body parser builds it: a container of blocks, a thematic
 * break, an embedded video and the like. [elements] are the parser contexts the block was rendered
 * in (its block context, such as a header or a quote, and the inline ones around it), innermost
 * first.
 */
abstract class BlockNode {
    @JvmField
    val elements: ArrayList<TransitionState> = ArrayList()
}
