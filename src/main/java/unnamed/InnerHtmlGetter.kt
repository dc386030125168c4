package unnamed

/** Gives a tag handler of the article HTML parser the markup of the tag it is asked about. */
fun interface InnerHtmlGetter {
    fun innerHtml(): String
}
