package unnamed

/** A step the article HTML parser runs on the parsed blocks once parsing has finished. */
interface HtmlPostProcessor {
    fun process(nodes: List<BlockNode>)
}
