/*
 * A header's anchor and level; toString prints it as Header(...).
 */
package unnamed

data class MarkdownHeader(val anchor: String,val level: Int): ButtonBase() {
    override fun toString(): String = "Header(anchor=$anchor, level=$level)"
}
