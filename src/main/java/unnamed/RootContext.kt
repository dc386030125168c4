package unnamed

/**
 * The outermost context of the article HTML parser: the blocks of the whole body collect in
 * [elements], which the parser wraps in one [Container] when parsing is done. [resolver] is the
 * parser's link resolver, in force for the whole body.
 */
class RootContext(val resolver: ContentLinkResolver) : TransitionState() {

    @JvmField
    val elements: ArrayList<BlockNode> = ArrayList()

    override fun attach(blockNode: BlockNode) {
        elements.add(blockNode)
    }

    /** The root has no enclosing context to hand its blocks to. */
    override fun detach() {
    }
}
