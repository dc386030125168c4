package unnamed

/** A step the article HTML parser runs on the raw HTML text before parsing it; it may return null. */
interface HtmlPreProcessor {
    fun process(html: String?): String?
}
