package unnamed

/** The marker the article HTML parser appends as the last child of a parsed body. */
class EndOfContent : BlockNode() {
    override fun toString(): String = "EndOfContent"
}
