package unnamed

/** A line break of an article body (a <br> outside a paragraph that a neighbouring <br> doubles). */
object LineBreak : BlockNode() {
    override fun toString(): String = "LineBreak"
}
