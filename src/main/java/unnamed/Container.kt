package unnamed

class Container(content: ArrayList<BlockNode>) : BlockNode() {
    val content: List<BlockNode> = content

    /** The same list as [content], for the parser to append to (its end-of-content marker). */
    @JvmField
    val children: ArrayList<BlockNode> = content

    /**
     * Equality and hash use only the content list, compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Container) {
            return false
        }
        return content == other.content
    }

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = "Container(content=$content)"
}
