package unnamed

/**
 * A block context of the article HTML parser (a paragraph, header, list, list item, quote, image
 * credit or button): the blocks rendered inside it are collected in [items]; when the context
 * closes they go to the enclosing context as one [Container] that records this context among its
 * elements.
 */
abstract class ButtonBase : TransitionState() {

    @JvmField
    val items: ArrayList<BlockNode> = ArrayList()

    /** Takes one block rendered inside this context. */
    open fun collect(item: BlockNode) {
        items.add(item)
    }

    override fun attach(blockNode: BlockNode) {
        collect(blockNode)
    }

    override fun detach() {
        val container = Container(ArrayList(items))
        container.elements.add(this)
        parent?.attach(container)
    }
}
