package unnamed

/** A paragraph of an article body (<p>, and the plain, FDblock and note <div>s): a block context. */
class HtmlParagraph : ButtonBase() {
    override fun toString(): String = "Paragraph"
}
