package unnamed

/**
 * A handler of the article HTML parser for a tag it does not render itself: given the parser's
 * configuration, the tag's name, its attributes and a getter of its inner HTML, it answers how the
 * parser goes on, or null when the tag is not its own (the next handler is asked). The HTML
 * parser's role of the R8-merged name RequestFactory (whose other role is a model loader factory).
 */
fun interface HtmlTagHandler {
    fun create(
        resources: Configuration2?,
        tagName: String,
        attributes: Map<String, String>,
        innerHtml: InnerHtmlGetter,
    ): ProcessResult?
}
